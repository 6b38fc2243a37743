/*
 * Holds static, publicly mutable settings that the whole app shares: a database file name and
 * directory, login-table column names, memory and boost column names, and two shared containers.
 */
package com.example.demopsychobooster.settings;

import java.util.ArrayList;

public class AppConstants {
    public static String databaseName = "mosque.sqlite";
    public static String databasePath = "/data/data/com.example.mosque/";

    public static String projectTag = "ghana_poc";
    public static String loginTable = "login";
    public static String userIdColumn = "user_id";
    public static String userNameColumn = "user_name";
    public static String userRoleColumn = "User_role";
    public static String userEmailColumn = "User_email";

    public static String mosqueIdColumn = "Mosque_id";
    public static String totalMemColumn = "total_mem";
    public static String boostStatusColumn = "Boost_Status";
    public static String availMemColumn = "Avai_Mem";
    public static String boostNumberColumn = "BOOST_NUMBER";


    public static String totalMemXColumn = "total_mem_x";
    public static String availMemXColumn = "avai_mem_x";
    public static String totalMemYColumn = "total_mem_y";
    public static String availMemYColumn = "avai_mem_y";


    /**
     * Raw-typed and shared across the whole process, so anything read back from it is an Object
     * that callers must cast.
     */
    public static ArrayList cachedItems=new ArrayList();

    /**
     * Has exactly ten entries, indexes 0 to 9, and each is null until something assigns it.
     */
    public static String slots[] =new String[10];

}

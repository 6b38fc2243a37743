package com.example.demopsychobooster.model;

import java.util.Comparator;

public class ProcessComparator implements Comparator {

	public int compareItems(ProcessInfo o1, ProcessInfo o2) {
		// Larger memory sorts first, and a null first argument sorts ahead. Equal memories tie.
		if ((o1 != null) && (o2 != null) && (o1.memory == o2.memory))
			return 0;
		if( (o1 == null) || ( (o2 != null) && (o1.memory > o2.memory) ) )
			return -1;
		else
			return 1;
	}

	@Override
	public int compare(Object e1, Object e2) {
		return compareItems( (ProcessInfo) e1, (ProcessInfo) e2);
	}

}

/*
 * Groups FrameSample values by label as a Kotlin Grouping, where keyOf supplies the key and
 * sourceIterator walks items. The constructor used sets the mode. Mode 0 wraps a given list, mode
 * 1 starts an empty list with the given capacity, and mode 2 starts with no list, which
 * insertSorted and mergeSorted create when first needed. Only mode 2 prints its entries, one per
 * line, in toString.
 */
package com.talvovia.app2.telemetry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

/** List-backed grouping source; the no-argument form collects entries sorted by key. */
public final class ListBucket implements kotlin.collections.Grouping {

	public final int mode;

	/**
	 * Null in mode 2 until the first insertSorted or mergeSorted call, while add, addSpread and
	 * sourceIterator use the list as it is.
	 */
	public ArrayList items;

	public ListBucket(ArrayList list) {
		this.mode = 0;
		this.items = list;
	}

	public ListBucket(int capacity) {
		this.mode = 1;
		this.items = new ArrayList(capacity);
	}

	public ListBucket() {
		this.mode = 2;
		this.items = null;
	}

	public final void add(Object element) {
		this.items.add(element);
	}

	// Inserts before the first entry with a larger key, keeping the list sorted.
	public final void insertSorted(n6.l_2 entry) {
		if (this.items == null) {
			this.items = new ArrayList();
		}
		for (int i = 0; i < this.items.size(); i++) {
			n6.l_2 current = (n6.l_2) this.items.get(i);
			
			// The strict greater-than keeps equal keys in insertion order, so with keys 1, 3, 3, 5
			// a new entry with key 3 goes in at index 3, after both existing 3s.
			if (current.a.b > entry.a.b) {
				this.items.add(i, entry);
				return;
			}
		}
		this.items.add(entry);
	}

	public final void mergeSorted(ListBucket other) {
		// A null list in other adds nothing. Each element is inserted on its own, so the result
		// stays sorted even when other was not.
		if (other.items != null) {
			if (this.items == null) {
				this.items = new ArrayList(other.items.size());
			}
			ArrayList source = other.items;
			int size = source.size();
			int i = 0;
			while (i < size) {
				Object element = source.get(i);
				i++;
				insertSorted((n6.l_2) element);
			}
		}
	}

	// Adds the elements of an array, collection, iterable or iterator.
	public final void addSpread(Object collection) {
		ArrayList list = this.items;
		if (collection != null) {
			if (collection instanceof Object[]) {
				Object[] array = (Object[]) collection;
				// An empty array returns early and leaves the list untouched.
				if (array.length <= 0) {
					return;
				}
				list.ensureCapacity(list.size() + array.length);
				Collections.addAll(list, array);
				return;
			} else if (collection instanceof Collection) {
				list.addAll((Collection) collection);
				return;
			} else if (collection instanceof Iterable) {
				Iterator it = ((Iterable<?>) collection).iterator();
				while (it.hasNext()) {
					Object next = it.next();
					list.add(next);
				}
				return;
			} else if (collection instanceof Iterator) {
				Iterator it2 = (Iterator) collection;
				while (it2.hasNext()) {
					Object next2 = it2.next();
					list.add(next2);
				}
				return;
			} else {
				// A null argument is ignored, and anything other than an array, collection,
				// iterable or iterator is rejected.
				String str = "Don't know how to spread " + collection.getClass();
				throw new UnsupportedOperationException(str);
			}
		}
	}

	@Override
	public final Object keyOf(Object value) {
		CharSequence label = ((FrameSample) value).label;
		// An empty label becomes the key "none", so unlabelled samples form one group.
		return label.length() == 0 ? "none" : label;
	}

	@Override
	public final Iterator sourceIterator() {
		return this.items.iterator();
	}

	@Override
	public final String toString() {
		switch (this.mode) {
			case 2 -> {
				String result;
				// With no list yet the text is empty; otherwise each entry's toString is followed
				// by a newline, so two entries give two lines, each ending in a newline.
				if (this.items == null) {
					result = "";
				} else {
					StringBuilder sb = new StringBuilder();
					ArrayList list = this.items;
					for (int i = 0; i < list.size(); i++) {
						Object element = list.get(i);
						sb.append(((n6.l_2) element).toString());
						sb.append('\n');
					}
					result = sb.toString();
				}
				return result;
			}
			
		}
		// Modes 0 and 1 fall back to Object's default text.
		return super.toString();
	}
}

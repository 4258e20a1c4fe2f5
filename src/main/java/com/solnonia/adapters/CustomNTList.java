/*
 * A CustomGrid that takes one name list and passes it as both of the parent's lists.
 */
package com.solnonia.adapters;

import android.content.Context;

import com.solnonia.CustomGrid;

import java.util.ArrayList;

/**
 * One row per name: CustomGrid's board-name rows over a single list.
 */
public class CustomNTList extends CustomGrid {
	public CustomNTList(Context c, ArrayList<String> names) {
		super(c, names, names);
	}
}

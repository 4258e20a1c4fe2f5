/*
 * Adapter that turns two parallel string lists into rows: each row shows the web entry as its
 * title, the data entry below it, and a short month label taken from the data entry. The row count
 * follows web alone, so data must hold at least as many entries or getView throws
 * IndexOutOfBoundsException.
 */
package com.solnonia.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solnonia.R;

import java.util.ArrayList;

public class CustomEvents extends BaseAdapter  {
	private Context mContext;
	private final ArrayList<String> web;
	private final ArrayList<String> data;

	/**
	 * Both lists are kept by reference, so after changing them the owner must call
	 * notifyDataSetChanged before the rows refresh.
	 */
	public CustomEvents(Context context, ArrayList<String> web, ArrayList<String> data) 
	{
		mContext = context;
		this.web = web;
		this.data = data;
		
	}

	@Override
	public int getCount()
	{
		return web.size();
	}

	/**
	 * Rows expose no item object and every id is 0, so click handlers must look entries up by
	 * position in the lists passed in.
	 */
	@Override
	public Object getItem(int position) 
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		View grid;
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A recycled row still holds the texts of the row it last showed, so every view below is
		// set on each call, including clearing the month label when nothing matches.
		if (convertView == null) 
		{
			grid = inflater.inflate(R.layout.custom_events, null);
		} 
		else 
		{
			grid = convertView;
		}

		TextView textView = (TextView) grid.findViewById(R.id.txt);
		TextView textView1 = (TextView) grid.findViewById(R.id.bottomtext);
		TextView textView2 = (TextView) grid.findViewById(R.id.imageView1);
		
		// Example: "Sat 12 Apr" sets the label to "Apr", while the full string still goes to the
		// bottom text.
		String cal = data.get(position); 
		// Months are tested in calendar order and the first case-sensitive substring hit wins, so
		// "Mar" is checked before "May". If no month matches, the label is cleared.
		if(cal.contains("Jan"))
		{
			textView2.setText("Jan");
		}
		else if(cal.contains("Feb"))
		{
			textView2.setText("Feb");
		}
		else if(cal.contains("Mar"))
		{
			textView2.setText("Mar");
		}
		else if(cal.contains("Apr"))
		{
			textView2.setText("Apr");
		}
		else if(cal.contains("May"))
		{
			textView2.setText("May");
		}
		else if(cal.contains("Jun"))
		{
			textView2.setText("Jun");
		}
		else if(cal.contains("Jul"))
		{
			textView2.setText("Jul");
		}
		else if(cal.contains("Aug"))
		{
			textView2.setText("Aug");
		}
		else if(cal.contains("Sep"))
		{
			textView2.setText("Sep");
		}
		else if(cal.contains("Oct"))
		{
			textView2.setText("Oct");
		}
		else if(cal.contains("Nov"))
		{
			textView2.setText("Nov");
		}
		else if(cal.contains("Dec"))
		{
			textView2.setText("Dec");
		}
		else
		{
			textView2.setText("");
		}
		
		textView.setText(web.get(position));
		textView1.setText(data.get(position)); 
		grid.setBackgroundColor(Color.TRANSPARENT);
		return grid;
	}


}

/*
 * A plain RecyclerView adapter for records the user started. It inflates the same view_guess_left
 * row and fills it the same way as GuessContentLeftAdapter, but keeps its own list and uses
 * different state colours. replaceData and appendData change the list and redraw every row; each
 * holder's bind reads the item at its adapter position.
 */
package com.nb350.nbyb.module.guess;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.user.GuessOwnListBean;
import com.nb350.nbyb.util.SpannableTextBuilder;

import java.util.ArrayList;
import java.util.List;

public class GuessOwnListAdapter extends RecyclerView.Adapter<GuessOwnListAdapter.GuessOwnViewHolder> {

	private DialogFragment fragment;
	/**
	 * Owned by the adapter: it copies callers' lists into itself and never keeps a caller's list.
	 */
	private List<GuessOwnListBean.ListBean> items = new ArrayList<>();

	public GuessOwnListAdapter(DialogFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Clears first so the contents match the argument exactly; the argument must not be null,
	 * because ArrayList.addAll throws on null.
	 */
	public void replaceData(List<GuessOwnListBean.ListBean> items) {
		this.items.clear();
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	public void appendData(List<GuessOwnListBean.ListBean> items) {
		this.items.addAll(items);
		// notifyDataSetChanged rebinds every row, not only the appended range.
		notifyDataSetChanged();
	}

	@Override
	public GuessOwnViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_guess_left, parent, false);
		return new GuessOwnViewHolder(view);
	}

	@Override
	public void onBindViewHolder(GuessOwnViewHolder holder, final int position) {
		holder.bind(position);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	/**
	 * Looks up the five text views once per row view, so bind only has to set text.
	 */
	protected class GuessOwnViewHolder extends RecyclerView.ViewHolder {

		private TextView titleView;
		private TextView timeView;
		private TextView winResultView;
		private TextView loseResultView;
		private TextView stateView;

		public GuessOwnViewHolder(View itemView) {
			super(itemView);
			titleView = (TextView) itemView.findViewById(R.id.tvTitle);
			timeView = (TextView) itemView.findViewById(R.id.tvTime);
			winResultView = (TextView) itemView.findViewById(R.id.tvResultLeft);
			loseResultView = (TextView) itemView.findViewById(R.id.tvResultRight);
			stateView = (TextView) itemView.findViewById(R.id.tvState);

			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
		}

		/**
		 * position must lie within items; it is the adapter position that onBindViewHolder
		 * receives.
		 */
		public void bind(final int position) {
			GuessOwnListBean.ListBean guessOwnListBean = items.get(position);

			String title = guessOwnListBean.title;
			if (title == null) title = "";
			String time = guessOwnListBean.createtime;
			if (time == null) time = "";
			String win = guessOwnListBean.wincontent;
			String lose = guessOwnListBean.losecontent;

			// These defaults can reach the screen. The catch resets only lose2, so when allcontent
			// is null both sides show the literal text null.
			String lose1 = "null";
			SpannableStringBuilder lose2SSB = null;
			String lose2 = "null";

			try {
				// For allcontent "A,B", the left view shows "A" and the right view shows "B". With
				// no comma, split[1] throws before either variable is assigned.
				if (win == null || lose == null) {
					String[] split = guessOwnListBean.allcontent.split(",");
					String first = split[0];
					lose2 = split[1];
					lose1 = first;
				} else {
					lose2 = win + "（胜）";
					//  9B9B9B f6a623
					lose2SSB = new SpannableTextBuilder().build(lose2, "#9B9B9B", win.length(), "#F6A623");
					lose1 = lose;
				}
			} catch (Exception e) {
				lose2 = "null";
			}

			int status = guessOwnListBean.status;
			// Statuses other than 1 to 4 leave the label's text and colour as the recycled row had
			// them.
			switch (status) {
				case 1:
					stateView.setTextColor(Color.parseColor("#F6A623"));
					stateView.setText("进行中");
					break;
				case 2:
					stateView.setTextColor(Color.parseColor("#9B9B9B"));
					stateView.setText("已封盘");
					break;
				case 3:
					stateView.setTextColor(Color.parseColor("#9B9B9B"));
					stateView.setText("已结束");
					break;
				case 4:
					stateView.setTextColor(Color.parseColor("#9B9B9B"));
					stateView.setText("流盘");
					break;
			}

			titleView.setText(title);
			timeView.setText(time);
			winResultView.setText(lose1);
			// The span is preferred when it was built; otherwise the plain string is shown.
			if (lose2SSB != null) {
				loseResultView.setText(lose2SSB);
			} else {
				loseResultView.setText(lose2);
			}
		}
	}
}

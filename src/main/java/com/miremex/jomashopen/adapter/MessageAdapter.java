/*
 * Binds MessageModel entries into item_mymessage rows showing sender, content and time, reusing
 * views through a tagged holder.
 */
package com.miremex.jomashopen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miremex.jomashopen.R;
import com.miremex.library.model.MessageModel;

import java.util.ArrayList;

public class MessageAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<MessageModel> messages;


	public MessageAdapter(Context context,ArrayList<MessageModel> list) {
		inflater = LayoutInflater.from(context);
		messages = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return messages != null ? messages.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageViewHolder messageViewHolder;
		// Holder views are looked up once per inflated row and reused from the tag afterwards.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_mymessage, null);
			messageViewHolder = new MessageViewHolder();
			messageViewHolder.sender = (TextView) convertView.findViewById(R.id.sendusername_tv);
			messageViewHolder.content = (TextView) convertView.findViewById(R.id.messagecontent_tv);
			messageViewHolder.time = (TextView) convertView.findViewById(R.id.messagetime);
			convertView.setTag(messageViewHolder);
		} else {
			messageViewHolder = (MessageViewHolder)convertView.getTag();
		}
		// e.g. nickname "abc" is shown as "From : abc".
		String senderString = "From : "+messages.get(position).getSendNickname();
		messageViewHolder.sender.setText(senderString);
		messageViewHolder.content.setText(messages.get(position).getMessageContent());
		messageViewHolder.time.setText(messages.get(position).getMessageTime());
		return convertView;
	}
	
	public static class MessageViewHolder {
		public TextView sender;
		public TextView content;
		public TextView time;
	}
}

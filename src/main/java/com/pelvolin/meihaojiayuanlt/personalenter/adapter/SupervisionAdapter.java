/*
 * Shows supervision entries as rows with a title, a time, four radio choices and an OK button.
 * When OK is tapped, it reports the chosen option and the row's title to a callback. Callers
 * replace, append to or clear the backing list, and each of these calls notifyDataSetChanged. On
 * each bind getView resets the radio group and disables OK; a choice then enables OK and swaps in
 * a listener that carries that choice.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.bean.SupervisionResult;

import java.util.List;

public class SupervisionAdapter extends BaseAdapter {

    private Context context;
    private List<SupervisionResult> mList;

    /**
     * This constructor leaves mList and mCallback null, so setList must run before the adapter is
     * shown, and OK taps need a callback from the other constructor.
     */
    public SupervisionAdapter(Context context) {
        this.context = context;
    }

    public SupervisionAdapter(List<SupervisionResult> list, Context context, SCallBack mCallBack) {
        mList = list;
        this.context = context;
        mCallback = mCallBack;
    }

    public interface SCallBack {
        void click(int clickIndex, String position);
    }

    private SCallBack mCallback;

    /**
     * A null argument is ignored; otherwise the entries are added to the existing list object,
     * which the caller may also hold.
     */
    public void appendToList(List<SupervisionResult> cValues) {
        if (cValues != null) {
            mList.addAll(cValues);
            notifyDataSetChanged();
        }
    }

    public void setList(List<SupervisionResult> dataList) {
        mList = dataList;
        notifyDataSetChanged();
    }

    public List<SupervisionResult> getList() {
        return mList;
    }

    public void cleanList() {
        mList.clear();
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {


        return position;
    }

    /**
     * One field for the whole adapter, holding the value of the most recent choice in any row;
     * each listener reads it right after writing it, within the same call.
     */
    String radioValue = "0";

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final SupervisionResult item = mList.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.supervision_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.item_title.setText(item.getTitle());
        holder.item_time.setText(item.getTime());

        final ViewHolder holder1 = holder;
        // The listener is removed before clearCheck because clearing a checked group fires
        // onCheckedChanged, which would enable OK and store a choice the recycled row no longer
        // shows.
        holder1.radioGroup.setOnCheckedChangeListener(null);
        holder1.radioGroup.clearCheck();
        holder1.s_ok.setEnabled(false);

        holder1.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                holder1.s_ok.setEnabled(true);
                // Example: checking the third button sets "3", so OK later calls click(3, title);
                // any other id gives "0", which parses to 0.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.s_radioBt1:
                        radioValue = "1";
                        break;
                    case R.id.s_radioBt2:
                        radioValue = "2";
                        break;
                    case R.id.s_radioBt3:
                        radioValue = "3";
                        break;
                    case R.id.s_radioBt4:
                        radioValue = "4";
                        break;

                    default:
                        radioValue = "0";
                        break;
                }
                // From now on this row's OK reports the choice made here (1 to 4) and the title.
                holder1.s_ok.setOnClickListener(new OnItemChildClickListener(Integer.parseInt(radioValue), item.getTitle()));
            }

        });
        // Until a choice is made OK is disabled; the listener above replaces this one with the
        // choice. The title goes in the argument named position.
        holder.s_ok.setOnClickListener(new OnItemChildClickListener(1, item.getTitle()));

        return convertView;
    }

    /**
     * Forwards the number and text fixed when it was created to mCallback on each click; nothing
     * in it changes after construction.
     */
    public class OnItemChildClickListener implements View.OnClickListener {
        private int clickIndex;
        private String position;

        public OnItemChildClickListener(int clickIndex, String position) {
            this.clickIndex = clickIndex;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            mCallback.click(clickIndex, position);
        }
    }


    /**
     * Fields are package-private so the ViewInjector can assign them; the constructor binds all of
     * them from the row view.
     */
    static class ViewHolder {
        @InjectView(R.id.s_item_title)
        TextView item_title;

        @InjectView(R.id.s_item_time)
        TextView item_time;

        @InjectView(R.id.radioGroup)
        RadioGroup radioGroup;

        @InjectView(R.id.s_radioBt1)
        RadioButton radioBt1;

        @InjectView(R.id.s_radioBt2)
        RadioButton radioBt2;

        @InjectView(R.id.s_radioBt3)
        RadioButton radioBt3;

        @InjectView(R.id.s_radioBt4)
        RadioButton radioBt4;

        @InjectView(R.id.s_ok)
        Button s_ok;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}

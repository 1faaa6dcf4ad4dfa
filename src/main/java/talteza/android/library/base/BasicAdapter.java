/*
 * A generic list adapter base class. Subclasses supply the item layout id and a bindData routine,
 * and the adapter holds the backing list. It inflates a row only when no recycled view is passed
 * in, and it checks that binding cached the row's child views in the row's tag through get. The
 * refresh and add methods change the list in place and notify observers, so the list given to the
 * constructor must be mutable.
 */
package talteza.android.library.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * adapter基础类
 */
public abstract class BasicAdapter<T> extends BaseAdapter {
    protected List<T> datas;
    protected Context mctx;
    protected int layoutId;

    public BasicAdapter(Context ctx, List<T> datas) {
        mctx = ctx;
        this.datas = datas;
        // setItemLayout is called from this constructor, before subclass field initialisers run,
        // so it should return a constant layout id rather than read instance fields.
        layoutId = setItemLayout();
    }

    public BasicAdapter(Context ctx) {
        mctx = ctx;
        datas = new ArrayList<T>();
        layoutId = setItemLayout();
    }

    public Context getContext() {
        return mctx;
    }

    public List<T> getDatas() {
        return datas;
    }

    @Override
    public boolean isEmpty() {
        return datas == null || datas.isEmpty();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so a list bound to an adapter without data shows
        // nothing instead of failing.
        return (datas == null || datas.isEmpty()) ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T data = datas.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(mctx).inflate(layoutId, null);
        }
        bindData(convertView, data, position);
        // Only get sets this tag, so a bindData that never calls get leaves it null and the row
        // fails here with NullPointerException.
        if (convertView.getTag() == null) {
            throw new NullPointerException("bindData中请调用ViewHolder的get静态方法去实例化组件");
        }
        return convertView;
    }

    /**
     * 设置item的布局
     */
    protected abstract int setItemLayout();


    /**
     * 绑定数据
     *
     * @param convertView
     * @param data
     * @param postion
     */
    protected abstract void bindData(View convertView, T data, int postion);


    /**
     * 清空数据并刷新显示
     */
    public void refreshDataAndNotifyDataSetChanged(List<? extends T> newDatas) {
        // Null or empty input is ignored, so this cannot empty the list; clearDatas does that.
        if (newDatas == null || newDatas.isEmpty()) {
            return;
        }
        datas.clear();
        datas.addAll(newDatas);
        notifyDataSetChanged();
    }

    /**
     * 在现有数据的基础上追加新数据并刷新显示
     */
    public void addDataAndNotifyDataSetChanged(List<? extends T> newDatas) {
        if (newDatas == null || newDatas.isEmpty()) {
            return;
        }
        datas.addAll(newDatas);
        notifyDataSetChanged();
    }

    /**
     * 在现有数据的基础上追加新数据一条并刷新显示
     */
    public void addDataAndNotifyDataSetChanged(T newDatas) {
        if (newDatas == null) {
            return;
        }
        datas.add(newDatas);
        notifyDataSetChanged();
    }

    /**
     * 清空数据
     */
    public BasicAdapter clearDatas() {
        datas.clear();
        return this;
    }

    /**
     * 直接声明view方法
     *
     * @param view 组件所在的视图
     * @param id   组件ID
     * @param <V>  组件类型
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <V extends View> V get(View view, int id) {
        // Each row keeps a SparseArray from view id to child view in its tag, so findViewById runs
        // once per id per row; a second call with the same id on a recycled row returns the cached
        // child.
        SparseArray viewHolder = (SparseArray) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray();
            view.setTag(viewHolder);
        }
        View childView = (View) viewHolder.get(id);
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (V) childView;
    }
}

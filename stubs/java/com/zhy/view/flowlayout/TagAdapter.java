// Stands in for com.zhy.view.flowlayout.TagAdapter: makes one tag view per item of the list it wraps.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {

    private final List<T> datas;
    TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Re-reads the list (changed in place by the caller) and rebuilds the layout's tags. */
    public void notifyDataChanged() {
        if (layout != null) {
            layout.rebuild();
        }
    }

    int getCount() {
        return datas == null ? 0 : datas.size();
    }

    View makeView(FlowLayout parent, int position) {
        return getView(parent, position, datas.get(position));
    }
}

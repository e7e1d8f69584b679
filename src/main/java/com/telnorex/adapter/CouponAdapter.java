/*
 * Binds each CouponBean.BeanInfo to a list row through BaseQuickAdapter. convert fills the row
 * texts from desc, remark and discount, picks a type label, and styles the row by cate.
 */
package com.telnorex.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnorex.R;
import com.telnorex.bean.CouponBean;

import java.util.List;

public class CouponAdapter extends BaseQuickAdapter<CouponBean.BeanInfo, BaseViewHolder> {


    public CouponAdapter(int layoutResId, List<CouponBean.BeanInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CouponBean.BeanInfo item) {

        helper.setText(R.id.tv_gx, item.desc);
        helper.setText(R.id.tv_time, item.remark);
        // discount must contain a '.' followed by at least one character, or split[1] is missing.
        // For example, "12.50X" gives tv_money_1 "12", tv_money_2 ".50" and tv_money_type "X";
        // only the last character after the dot becomes the unit.
        String[] split = item.discount.split("\\.");
        helper.setText(R.id.tv_money_1, split[0]);
        helper.setText(R.id.tv_money_2, "." + split[1].substring(0, split[1].length() - 1));
        helper.setText(R.id.tv_money_type, split[1].substring(split[1].length() - 1, split[1].length()));
        // type 1 gets the first label; every other value, including 0, gets the second.
        if (item.type == 1) {
            helper.setText(R.id.tv_type, "折扣券");
        } else {
            helper.setText(R.id.tv_type, "满减券");
        }
        // cate 1 and 2 set re_bg to youhuibg_no and show iv_cant. Any other value hides iv_cant
        // and clears re_bg, which a reused row may still carry.
        if (item.cate == 1) {
            helper.setBackgroundRes(R.id.re_bg, R.mipmap.youhuibg_no);
            helper.setBackgroundRes(R.id.iv_cant, R.mipmap.yiguoqi);
            helper.setVisible(R.id.iv_cant, true);
        } else if (item.cate == 2) {
            helper.setBackgroundRes(R.id.re_bg, R.mipmap.youhuibg_no);
            helper.setBackgroundRes(R.id.iv_cant, R.mipmap.yishiyong);
            helper.setVisible(R.id.iv_cant, true);
        } else {
            helper.setBackgroundRes(R.id.re_bg, 0);
            helper.setVisible(R.id.iv_cant, false);
        }

    }


}

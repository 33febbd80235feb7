/*
 * Shows a row of time tabs (LiveUbdexBean.ListBean), each with a name, a live-state label and a
 * background colour that marks the selected tab. Selection is kept in a map from adapter position
 * to Boolean. The isshowBox flag lets the first state 1 or 2 tab that is bound select itself.
 * setShowBox picks a tab explicitly and turns that automatic choice off. Tab taps pass the bean
 * and its position to the listener.
 */
package com.sdk.jf.core.modular.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.bean.LiveUbdexBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveTabAdapter extends RecyclerView.Adapter<LiveTabAdapter.LiveTabHolder> {

    private Context mContext;
    private List<LiveUbdexBean.ListBean> listBeen = new ArrayList<>();//数据
    /**
     * True while no tab has been selected; the first bound tab in state 1 or 2 claims the
     * selection and clears it.
     */
    private boolean isshowBox = true;
    /**
     * Keyed by adapter position; a missing entry means not selected.
     */
    private Map<Integer, Boolean> map = new HashMap<>();
    private onClickLiveListener listener;


    public LiveTabAdapter(Context context) {
        this.mContext = context;
        // The list is still empty here, so this call puts no entries.
        initMap();
    }

    /**
     * 设置点击监听事件
     *
     * @param listener
     */
    public void setListener(onClickLiveListener listener) {
        this.listener = listener;
    }


    public void setList(List<LiveUbdexBean.ListBean> list) {
        if (listBeen.size() > 0) {
            listBeen.clear();
        }
        addList(list);
    }

    /**
     * Resets entries only for the current list positions; keys beyond the list size keep their old
     * values.
     */
    private void initMap() {
        for (int i = 0; i < listBeen.size(); i++) {
            map.put(i, false);
        }
    }

    /**
     * Re-enables automatic selection but does not refresh, so colours change only on the next
     * bind.
     */
    public void setAllUnSelect() {
        isshowBox = true;
        initMap();
    }

    public Map<Integer, Boolean> getMap() {
        return map;
    }

    /**
     * Resets all positions, marks only the given one, stops automatic selection, then redraws
     * every row.
     */
    public void setShowBox(int position) {
        isshowBox = false;
        initMap();
        map.put(position, true);
        notifyDataSetChanged();
    }

    public void addList(List<LiveUbdexBean.ListBean> list) {
        listBeen.addAll(list);
        notifyDataSetChanged();
    }


    @Override
    public LiveTabAdapter.LiveTabHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.livetab_time, parent, false);
        return new LiveTabHolder(view);
    }

    @Override
    public void onBindViewHolder(LiveTabAdapter.LiveTabHolder holder, final int position) {
        final LiveUbdexBean.ListBean ubdexBean = listBeen.get(position);
        if (ubdexBean.getName() != null) {
                holder.lkLiveTime.setText(ubdexBean.getName());
        }
        // -1 skips the state label entirely.
        if (ubdexBean.getIfLiving() != -1) {//直播状态处理

            switch (ubdexBean.getIfLiving()) {
                case 0://已开抢
                    holder.lkLiveState.setText("已开抢");
                    break;
                case 1://正在开抢

                    // Only the first state 1 or 2 tab in bind order is selected, and bind order
                    // follows which rows are laid out first; for example, with tabs 2 and 3 both
                    // in state 1, tab 2 wins if it binds first.
                    if (isshowBox) {
                        map.put(position, true);
                        isshowBox = false;
                    }

                    holder.lkLiveState.setText("正在抢购...");
                    break;
                case 2://即将开场
                    if (isshowBox) {
                        map.put(position, true);
                        isshowBox = false;
                    }
                    holder.lkLiveState.setText("即将开场");
                    break;
            }
        }
        /*****************************************箭头处理********************************************/

        if (map.get(position) == null) {
            map.put(position, false);
        }

        // The map is read after the switch so that a tab selected during this same bind is already
        // highlighted.
        if (map.get(position)) {
            holder.lkItemLive.setBackgroundResource(R.color.mycolor_f56c6d);
        } else {
            holder.lkItemLive.setBackgroundResource(R.color.mycolor_2e3746);
        }

        /***************************************监听点击item********************************************/

        holder.lkItemLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setListener must be called before any tap, because the listener is used here
                // without a null check.
                listener.setOnClickLiveListener(ubdexBean, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listBeen.size() > 0 ? listBeen.size() : 0;
    }

    class LiveTabHolder extends RecyclerView.ViewHolder {

        TextView lkLiveTime;

        TextView lkLiveState;

        LinearLayout lkItemLive;


        public LiveTabHolder(View itemView) {
            super(itemView);

            lkLiveTime = (TextView) itemView.findViewById(R.id.lk_live_time);

            lkLiveState = (TextView) itemView.findViewById(R.id.lk_live_state);

            lkItemLive = (LinearLayout) itemView.findViewById(R.id.lk_item_live);
        }

    }

    /**
     * 监听点击
     */
    public interface onClickLiveListener {
        void setOnClickLiveListener(LiveUbdexBean.ListBean bean, int pos);
    }


}

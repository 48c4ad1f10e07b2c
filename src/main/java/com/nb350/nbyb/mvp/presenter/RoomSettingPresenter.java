package com.nb350.nbyb.mvp.presenter;

import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.contract.RoomSettingContract;
import com.nb350.nbyb.mvp.model.RoomSettingModel;

/**
 * Presenter of the live forecast and live setting screens.
 */
public class RoomSettingPresenter extends BasePresenter<RoomSettingContract.RoomSettingView, RoomSettingModel> {

    /**
     * The teacher's room -> showRoomInfo
     */
    public void loadRoomInfo(String uid) {
        execute(model.fetchRoomInfo(context, uid), (v, r) -> v.showRoomInfo(r));
    }

    /**
     * Sets one room field ("notice", "placard", "roomtitle") -> showUpdateResult
     */
    public void updateRoom(String field, String value) {
        execute(model.updateRoom(context, field, value), (v, r) -> v.showUpdateResult(r));
    }
}

package com.nb350.nbyb.mvp.presenter;

import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.contract.RoomMediaContract;
import com.nb350.nbyb.mvp.model.TManagerModel;

/**
 * Presenter of the media-owner centre (old.TManagerActivity, im.t_mgr.TMgrActivity) and of the
 * teacher's course list (TCourseListActivity).
 */
public class TManagerPresenter extends BasePresenter<RoomMediaContract.View2, TManagerModel> {

    /**
     * The teacher whose room the centre shows; set by loadData.
     */
    private String uid;

    /**
     * Loads the room of the teacher uid -> onRoomInfo
     */
    public void loadData(String uid) {
        this.uid = uid;
        execute(model.fetchRoomInfo(context, uid), (v, r) -> v.onRoomInfo(r));
    }

    /**
     * Same as loadData.
     */
    public void loadUserData(String uid) {
        loadData(uid);
    }

    /**
     * Reloads the course and community grant -> onMediaGrant; the screens call it on every resume.
     */
    public void refreshData() {
        execute(model.fetchMediaGrant(context), (v, r) -> v.onMediaGrant(r));
    }

    /**
     * One page of the teacher's courses -> onCourseTable
     */
    public void loadCourseTable(String pageNo, String pageSize) {
        execute(model.fetchCourseTable(context, pageNo, pageSize), (v, r) -> v.onCourseTable(r));
    }
}

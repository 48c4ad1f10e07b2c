/*
 * Lists hot teachers on top of PagedListActivity, which owns the page counter, refresh and
 * load-more. This class supplies only the title, the adapter, the row click and the request for
 * the current page. requestPage asks for list code "lecturer_list_hot" with 20 rows a page. It
 * passes the result to showPage with the server's firstPage and lastPage flags, or to showFailure.
 * One TeacherItem both draws the rows and opens home pages.
 */
package com.nb350.nbyb.v150.teacher_list;

import android.content.Context;
import android.content.Intent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.base.BaseModel;
import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.base.PagedListActivity;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.comm.item.TeacherItem;
import com.nb350.nbyb.net.client.ApiClient;

/**
 * 财经大咖: the paged list of hot teachers. Pull reloads page 1, scrolling to the end loads the next
 * page, a teacher opens his home page.
 */
public class TeacherListActivity extends PagedListActivity<BasePresenter, BaseModel, pstbiz_pagelist.ListBean> {

    private static final int PAGE_SIZE = 20;

    /**
     * Single instance shared by the adapter and openItem; convert re-points it at each row view.
     */
    private TeacherItem teacherItem = new TeacherItem();

    public static void start(Context context) {
        context.startActivity(new Intent(context, TeacherListActivity.class));
    }

    @Override
    protected String getTitleText() {
        return "财经大咖";
    }

    @Override
    protected BaseQuickAdapter<pstbiz_pagelist.ListBean, ?> createAdapter() {
        return new TeacherAdapter(teacherItem);
    }

    @Override
    protected void openItem(pstbiz_pagelist.ListBean item) {
        // The entry's bizInt is what openHomePage receives.
        teacherItem.openHomePage(this, item.bizInt);
    }

    @Override
    protected void requestPage() {
        // The filter arguments after the page size are passed as null; a response that is not ok
        // or has no data goes to showFailure instead of showPage.
        request(ApiClient.getInstance(this).builder().baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class)
                .fetchPstbizPageList(ApiParams.pstbizPageListParams("" + page, "lecturer_list_hot", "" + PAGE_SIZE,
                        null, null, null, null, null, null, null)), response -> {
            if (!response.ok || response.data == null) {
                showFailure(response.msg);
            } else {
                showPage(response.data.list, response.data.firstPage, response.data.lastPage);
            }
        });
    }

    private static class TeacherAdapter extends BaseQuickAdapter<pstbiz_pagelist.ListBean, BaseViewHolder> {

        private final TeacherItem teacherItem;

        TeacherAdapter(TeacherItem teacherItem) {
            // The row layout comes from the shared TeacherItem, so every holder view has the
            // structure that bind expects.
            super(teacherItem.getLayoutId());
            this.teacherItem = teacherItem;
        }

        @Override
        protected void convert(BaseViewHolder helper, pstbiz_pagelist.ListBean item) {
            // bind points the shared item at this row before the data goes in.
            teacherItem.bind(helper.itemView);
            teacherItem.bindBiz(item);
        }
    }
}

/*
 * Lists favorite videos in a single-column RecyclerView and removes one when its row is clicked.
 * The list is fetched through the presenter on every onResume and on each pull-to-refresh.
 * onFavoritesLoaded stores the returned list in favorites and hands it to the adapter. A row click
 * sends operateFavorite for that row's videoid and records its index in selectedPosition, and
 * onFavoriteRemoved then drops that index from favorites. The removing flag covers the span from
 * request to reply, so only one removal is in flight at a time.
 */
package com.nb350.nbyb.module.favorite;

import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.liaoinstan.springview.widget.SpringView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseActivity;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.helper.SpringRefreshHelper;
import com.nb350.nbyb.mvp.presenter.FavoritePresenter;
import com.nb350.nbyb.contract.FavoriteModelContract;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.bean.user.favorite_favoriteList;
import com.nb350.nbyb.bean.video.nmvideo_operator;
import com.nb350.nbyb.mvp.model.FavoriteModel;
import com.nb350.nbyb.network.exception.ApiException;
import com.nb350.nbyb.bean.http.NbybHttpResponse;

import java.util.List;

public class FavoriteActivity extends BaseActivity<FavoriteModel, FavoritePresenter> implements FavoriteModelContract.IFavoriteView {
   @BindView(R.id.titleview_tv_title)
   TextView            tvTitle;
   @BindView(R.id.content_recyclerview)
   RecyclerView        contentRecyclerview;
   @BindView(R.id.springView)
   SpringView          springView;
   private FavoriteAdapter      adapter;
   private SpringRefreshHelper  refreshHelper;
   /**
    * This is the same list object the adapter was given. It is replaced on each successful load,
    * shrunk in place on removal, and null until the first load succeeds.
    */
   private List<favorite_favoriteList.ListBean> favorites;
   /**
    * Index of the row whose removal is pending. onFavoriteRemoved reads it, so it must still match
    * favorites when the reply arrives.
    */
   private int selectedPosition;
   /** True while a removal request is waiting for its response. */
   private boolean removing;

   @Override
   protected int getLayoutId() {
      return R.layout.activity_user_collection;
   }

   @Override
   protected void initView(Bundle savedInstanceState) {
      tvTitle.setText("我的收藏");

      initSpringView();
      initRecyclerView();
   }

   @Override
   protected void onResume() {
      super.onResume();
      // Loading here rather than in initView also refreshes the list when the user returns from
      // another screen.
      loadFavorites();
   }

   @Override
   protected BaseView getMvpView() {
      return this;
   }

   @Override
   public void showError(ApiException apiError) {
      // A failed request clears the flag so that row clicks work again.
      removing = false;
      ToastUtils.show(apiError.message);
   }

   private void loadFavorites() {
      presenter.getFavoriteList("","");
   }

   private void initRecyclerView() {
      contentRecyclerview.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false));
      adapter = new FavoriteAdapter(this);
      contentRecyclerview.setAdapter(adapter);
      adapter.setOnItemClickListener(new FavoriteAdapter.OnItemClickListener() {
         @Override
         public void onItemClick(int position) {
            // Clicks are ignored while a removal is pending, so a second click cannot overwrite
            // selectedPosition before the first reply uses it.
            if (removing) {
               return;
            }
            removing = true;
            selectedPosition = position;
            String videoid = favorites.get(position).videoid;
            // The action code sent here is the same 4 that onFavoriteRemoved checks for in the
            // reply.
            presenter.operateFavorite(videoid,"","","","4");
         }
      });
   }

   private void initSpringView() {
      refreshHelper = new SpringRefreshHelper(this, springView);
      refreshHelper.setRefreshListener(new SpringRefreshHelper.RefreshCallbacks.RefreshListener() {
         @Override
         public void onRefresh() {
            loadFavorites();
         }
      });
   }

   @OnClick(R.id.titleview_iv_back)
   public void onViewClicked(View view) {
      switch (view.getId()) {
         case R.id.titleview_iv_back:
            finish();
            break;
      }
   }

   @Override
   public void onFavoritesLoaded(NbybHttpResponse<favorite_favoriteList> response) {
      // The refresh indicator is stopped first, whether or not the response succeeded.
      refreshHelper.finishLoading();

      if (!response.ok) {
         ToastUtils.show(response.msg);
      }
      else {
         favorites = response.data.list;
         adapter.setData(favorites);
      }
   }

   @Override
   public void onFavoriteRemoved(NbybHttpResponse<nmvideo_operator> response) {
      removing = false;
      if(!response.ok){
         ToastUtils.show(response.msg);
      }
      else{
         nmvideo_operator operatorBean = response.data;
         if(operatorBean.operator == 4){
            // Removal is by index: removing row 2 of 5 leaves 4 rows and shifts the later rows up
            // by one.
            favorites.remove(selectedPosition);
            adapter.setData(favorites);
         }
      }
   }
}

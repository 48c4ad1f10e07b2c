package com.nb350.nbyb.mvp.presenter;

import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.model.IPickerViewData;
import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.bean.common.AreaBean;
import com.nb350.nbyb.contract.UserAdsContract;
import com.nb350.nbyb.mvp.model.UserAdsModel;
import com.nb350.nbyb.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the prize screens (AwardActivity, CardGiftActivity, ObjGiftActivity,
 * PhoneMoneyGiftActivity) and of the delivery address (AddressActivity) with its region picker.
 */
public class UserAdsPresenter extends BasePresenter<UserAdsContract.UserAdsView, UserAdsModel> {

    /**
     * Provinces of the region picker; null until initAreaData has an answer.
     */
    private List<AreaBean.ProvinceBean> areaList;

    /**
     * One page of the user's prizes -> showUserPrize
     */
    public void loadUserPrize(String pageNo, String pageSize) {
        execute(model.fetchUserPrize(context, pageNo, pageSize), (v, r) -> v.showUserPrize(r));
    }

    /**
     * The user's delivery addresses -> showAds
     */
    public void loadAds() {
        execute(model.fetchAds(context), (v, r) -> v.showAds(r));
    }

    /**
     * Details of one prize (card number, shipping) -> showPrizeInfo
     */
    public void loadPrizeInfo(String prizeId) {
        execute(model.fetchPrizeInfo(context, prizeId), (v, r) -> v.showPrizeInfo(r));
    }

    /**
     * Claims a prize; phone for phone credit, addressId for an object -> showReceivePrize
     */
    public void receivePrize(String phone, String prizeId, String addressId) {
        execute(model.receivePrize(context, phone, prizeId, addressId), (v, r) -> v.showReceivePrize(r));
    }

    /**
     * Adds the delivery address -> showSaveAds
     */
    public void addAddress(String other, String detailAddress, String province, String phone, String city,
                           String name) {
        execute(model.saveAds(context, other, detailAddress, province, phone, city, name), (v, r) -> v.showSaveAds(r));
    }

    /**
     * Changes the delivery address addressId -> showUpdateAds
     */
    public void updateAddress(String other, String detailAddress, String province, String phone, String city,
                              String name, String addressId) {
        execute(model.updateAds(context, other, detailAddress, province, phone, city, name, addressId),
                (v, r) -> v.showUpdateAds(r));
    }

    /**
     * Loads the provinces and cities for showAreaPicker.
     */
    public void initAreaData() {
        execute(model.fetchAreaList(context), (v, r) -> {
            if (r.ok && r.data != null) {
                areaList = r.data;
            }
        });
    }

    /**
     * Lets the user pick a province and a city and writes "province city" into target. Before the
     * regions are loaded it asks again and says so.
     */
    public void showAreaPicker(TextView target) {
        if (areaList == null || areaList.isEmpty()) {
            ToastUtils.show("地区数据加载中，请稍后再试");
            initAreaData();
            return;
        }
        final List<IPickerViewData> provinces = new ArrayList<>();
        final List<List<IPickerViewData>> cities = new ArrayList<>();
        for (AreaBean.ProvinceBean province : areaList) {
            provinces.add(province);
            List<IPickerViewData> items = new ArrayList<>();
            if (province.childArea != null) {
                items.addAll(province.childArea);
            }
            cities.add(items);
        }
        OptionsPickerView picker = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (options1 < 0 || options1 >= provinces.size()) {
                    return;
                }
                List<IPickerViewData> items = cities.get(options1);
                String province = provinces.get(options1).getPickerViewText();
                String city = options2 >= 0 && options2 < items.size() ? items.get(options2).getPickerViewText() : province;
                ((TextView) v).setText(province + " " + city);
            }
        }).build();
        picker.setPicker(provinces, cities, null);
        picker.show(target);
    }
}

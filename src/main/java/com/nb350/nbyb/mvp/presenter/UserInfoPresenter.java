/*
 * Drives the profile screen: it fetches the user's info, saves single fields, uploads an avatar
 * and logs out, and it builds pickers whose choices are written into a TextView and saved at once
 * through updateUserInfo. The screen must call initGenderPicker or initAvatarPicker first, because
 * they store the Activity that checkPermissions and the birthday, region and dictionary pickers
 * need; until then those methods return without doing anything. initData fills the shared province
 * list that showRegionPicker reads. Every request goes through request, which keeps its
 * Subscription in pending so unsubscribeAll and detach can cancel it, and through a Callback that
 * sends errors to view.showError.
 */
package com.nb350.nbyb.mvp.presenter;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.model.IPickerViewData;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.bean.common.AreaBean;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.user.UserInfoBean;
import com.nb350.nbyb.bean.user.dict_child;
import com.nb350.nbyb.contract.ProfileContract;
import com.nb350.nbyb.module.info.UserInfoActivity;
import com.nb350.nbyb.mvp.model.UserInfoModel;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;
import com.nb350.nbyb.util.DateUtils;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.widget.pick_imgs.ImagePathCallback;
import com.nb350.nbyb.widget.pick_imgs.ImagePickerHelper;
import com.nortanex.widgetlibrary.PhotoSourceDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Profile screen: loads and updates the user's fields, uploads the avatar, and runs the pickers
 * (avatar source, gender, birthday, region, industry/position/income).
 */
public class UserInfoPresenter extends ProfileContract.Presenter {

    /**
     * Request code that checkPermissions passes to ActivityCompat.requestPermissions; the answer
     * comes back through onRequestPermissionsResult, which hands it to the image picker.
     */
    private static final int REQUEST_PERMISSIONS = 0x1101;
    /**
     * Upload type of avatars.
     */
    private static final String UPLOAD_TYPE_AVATAR = "2";

    /**
     * Set by either init method and cleared by detach; every method that shows a dialog or checks
     * permissions returns early while it is null.
     */
    private Activity activity;
    /**
     * Receives the label of the picked gender; detach clears it, which is why the listener checks
     * it for null.
     */
    private TextView genderView;
    private ImagePickerHelper imagePicker;
    /**
     * Camera-or-album dialog built by initAvatarPicker and shown by pickAvatar; null before init
     * and after detach.
     */
    private PhotoSourceDialog sourceDialog;
    private OptionsPickerView<String> genderPicker;
    /**
     * Region tree from the server, filled by initData and read by showRegionPicker; it stays the
     * same list object and is only cleared and refilled on a good answer.
     */
    private final List<AreaBean.ProvinceBean> provinces = new ArrayList<>();
    /**
     * Holds each running request so they can be cancelled together; unsubscribeAll replaces it
     * because in RxJava 1 a CompositeSubscription that has been unsubscribed cancels anything
     * added to it afterwards.
     */
    private CompositeSubscription pending = new CompositeSubscription();

    // ---- pickers ----

    public void initGenderPicker(Activity activity, TextView genderView) {
        // The activity is kept for the later pickers and the permission check as well, not only
        // for this picker.
        this.activity = activity;
        this.genderView = genderView;
        final List<String> genders = new ArrayList<>();
        genders.add("男");
        genders.add("女");
        // Single-column picker, so only options1 is used, as an index into genders.
        genderPicker = new OptionsPickerView.Builder(activity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The saved value is the index plus one: picking the second entry (index 1) sends
                // "2".
                if (options1 < 0 || options1 >= genders.size()) {
                    return;
                }
                if (UserInfoPresenter.this.genderView != null) {
                    UserInfoPresenter.this.genderView.setText(genders.get(options1));
                }
                // 【1： 男，2： 女】
                updateUserInfo("sex", String.valueOf(options1 + 1));
            }
        }).build();
        // Only one level is supplied, so the picker shows a single wheel.
        genderPicker.setPicker(genders, null, null);
    }

    public void initAvatarPicker(Activity activity, SimpleDraweeView avatarView) {
        this.activity = activity;
        // ImagePickerHelper can only deliver a path if the activity forwards its results through
        // onActivityResult and onRequestPermissionsResult below.
        imagePicker = new ImagePickerHelper(activity);
        // Both the camera and the album route end here: the chosen path is uploaded as an avatar
        // through loadStringList, whose good answer goes to view.onStringListLoaded.
        final ImagePathCallback upload = new ImagePathCallback() {
            @Override
            public void onPathSelected(String path) {
                loadStringList(path, UPLOAD_TYPE_AVATAR);
            }
        };
        sourceDialog = new PhotoSourceDialog.Builder(activity)
                .setCancelable(true)
                .setOnCameraClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The source dialog is closed before the camera or gallery is opened.
                        dialog.cancel();
                        // imagePicker is null after detach, so a click that arrives late does
                        // nothing.
                        if (imagePicker != null) imagePicker.takePhoto(upload);
                    }
                })
                .setOnAlbumClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        if (imagePicker != null) imagePicker.pickFromGallery(upload);
                    }
                })
                .build();
    }

    /**
     * Asks for the camera and storage permissions the avatar picker needs, if not granted yet.
     */
    public void checkPermissions() {
        if (activity == null) {
            return;
        }
        // Only the permissions not yet granted are requested; if both are granted no request is
        // made at all.
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_PERMISSIONS);
        }
    }

    /**
     * Loads the region list for the region picker.
     */
    public void initData() {
        // requestAreaList exists only on UserInfoModel, so with any other model the region list
        // stays empty.
        if (!(model instanceof UserInfoModel)) {
            return;
        }
        request(((UserInfoModel) model).requestAreaList(context), new Callback<List<AreaBean.ProvinceBean>>() {
            @Override
            public void onResponse(NbybHttpResponse<List<AreaBean.ProvinceBean>> response) {
                // A failed or empty answer keeps whatever provinces were already loaded.
                if (response.ok && response.data != null) {
                    provinces.clear();
                    provinces.addAll(response.data);
                }
            }

            @Override
            public void onRetry(NbybHttpResponse<List<AreaBean.ProvinceBean>> response) {
                // A retry resends the same request; the other Callbacks below follow the same
                // pattern with their own arguments.
                initData();
            }
        });
    }

    /**
     * Must be called from the activity's onActivityResult, or a photo taken or picked never
     * reaches the upload callback.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (imagePicker != null) {
            imagePicker.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (imagePicker != null) {
            imagePicker.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void pickAvatar() {
        if (sourceDialog != null) {
            sourceDialog.show();
        }
    }

    public void showGenderPicker() {
        if (genderPicker != null) {
            genderPicker.show();
        }
    }

    /**
     * The birthday is saved as millis; the view shows the resulting age.
     */
    public void showBirthdayPicker(final TextView ageView) {
        if (activity == null) {
            return;
        }
        // The dialog opens twenty years before today on the same month and day, and setMaxDate
        // below keeps future dates out.
        Calendar now = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar birthday = Calendar.getInstance();
                // clear() zeroes the time-of-day fields, so millis is local midnight of the picked
                // day; without it the current hour, minute, second and millisecond would end up in
                // the saved value.
                birthday.clear();
                // month arrives zero-based from DatePickerDialog, which is also what Calendar.set
                // expects, so March is 2 on both sides and needs no adjustment.
                birthday.set(year, month, dayOfMonth);
                long millis = birthday.getTimeInMillis();
                // The shown age and the saved birthday come from the same millis value, so they
                // agree.
                ageView.setText(String.valueOf(DateUtils.getAgeFromBirthday(millis)));
                updateUserInfo("birthday", String.valueOf(millis));
            }
        }, now.get(Calendar.YEAR) - 20, now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMaxDate(now.getTimeInMillis());
        dialog.show();
    }

    /**
     * Province, city and county; the deepest picked code is saved as the area.
     */
    public void showRegionPicker(final TextView regionView) {
        if (activity == null) {
            return;
        }
        // With no regions loaded yet, it starts a load and asks the user to try again instead of
        // opening an empty picker.
        if (provinces.isEmpty()) {
            ToastUtils.show("正在加载地区数据, 请稍候");
            initData();
            return;
        }
        // Three parallel levels: level2.get(i) holds the cities of provinces.get(i), and
        // level3.get(i).get(j) the counties of its j-th city; a missing child list becomes an
        // empty list so the indices still line up.
        final List<IPickerViewData> level1 = new ArrayList<>();
        final List<List<IPickerViewData>> level2 = new ArrayList<>();
        final List<List<List<IPickerViewData>>> level3 = new ArrayList<>();
        for (AreaBean.ProvinceBean province : provinces) {
            level1.add(province);
            List<IPickerViewData> cities = new ArrayList<>();
            List<List<IPickerViewData>> counties = new ArrayList<>();
            if (province.childArea != null) {
                for (AreaBean.CityBean city : province.childArea) {
                    cities.add(city);
                    List<IPickerViewData> cityCounties = new ArrayList<>();
                    if (city.childArea != null) {
                        cityCounties.addAll(city.childArea);
                    }
                    counties.add(cityCounties);
                }
            }
            level2.add(cities);
            level3.add(counties);
        }
        OptionsPickerView<IPickerViewData> picker = new OptionsPickerView.Builder(activity,
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // The chosen indices are resolved against provinces and its childArea
                        // lists, which the level lists above were built from in the same order.
                        if (options1 >= provinces.size()) {
                            return;
                        }
                        AreaBean.ProvinceBean province = provinces.get(options1);
                        // text and code start at the province and move one level down for each
                        // level that exists: a province whose picked city has no counties gives
                        // "province city" and the city's code.
                        String text = province.name;
                        String code = province.code;
                        if (province.childArea != null && options2 < province.childArea.size()) {
                            AreaBean.CityBean city = province.childArea.get(options2);
                            text += " " + city.name;
                            code = city.code;
                            if (city.childArea != null && options3 < city.childArea.size()) {
                                AreaBean.CountyBean county = city.childArea.get(options3);
                                text += " " + county.name;
                                code = county.code;
                            }
                        }
                        regionView.setText(text);
                        updateUserInfo("area", code);
                    }
                }).build();
        picker.setPicker(level1, level2, level3);
        picker.show(regionView);
    }

    /**
     * Shows one dictionary; the picked entry's code is saved under the picker type's field.
     */
    public void showDictPicker(final List<dict_child> data, final TextView textView,
                               final UserInfoActivity.PickerType type) {
        // Nothing is shown without an activity or with a null or empty dictionary.
        if (activity == null || data == null || data.isEmpty()) {
            return;
        }
        OptionsPickerView<dict_child> picker = new OptionsPickerView.Builder(activity,
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        if (options1 >= data.size()) {
                            return;
                        }
                        dict_child item = data.get(options1);
                        textView.setText(item.name);
                        // The field name is the PickerType constant's name as written, and the
                        // entry's code, not its label, is what gets saved.
                        updateUserInfo(type.name(), item.code);
                    }
                }).build();
        picker.setPicker(data, null, null);
        picker.show(textView);
    }

    // ---- requests the screen names ----

    public void getUserInfo() {
        // The answer, good or not, goes to onUserInfoLoaded; only onError cases go to showError.
        request(model.requestUserInfo(context), new Callback<UserInfoBean>() {
            @Override
            public void onResponse(NbybHttpResponse<UserInfoBean> response) {
                if (view != null) view.onUserInfoLoaded(response);
            }

            @Override
            public void onRetry(NbybHttpResponse<UserInfoBean> response) {
                getUserInfo();
            }
        });
    }

    /**
     * Turns the (field, value) order the pickers use into the (value, field) order of
     * updateProfileField; swapping them would send the value as the field name.
     */
    public void updateUserInfo(String field, String value) {
        updateProfileField(value, field);
    }

    public void getDictChildren(String code) {
        loadDictChildren(code);
    }

    /**
     * Logging out is the request made by loadStringValue, whose answer goes to
     * onStringValueLoaded.
     */
    public void logout() {
        loadStringValue();
    }

    // ---- ProfileContract.Presenter ----

    /**
     * Uploads several images (paths) with the given upload type.
     */
    @Override
    public void updateTags(final List<String> paths, final String uploadType) {
        // Every answer goes to onTagsUpdated, failed ones included; unlike the single-image upload
        // there is no toast here.
        request(model.requestUpdateTags(context, paths, uploadType), new Callback<List<String>>() {
            @Override
            public void onResponse(NbybHttpResponse<List<String>> response) {
                if (view != null) view.onTagsUpdated(response);
            }

            @Override
            public void onRetry(NbybHttpResponse<List<String>> response) {
                updateTags(paths, uploadType);
            }
        });
    }

    @Override
    public void loadDictChildren(final String code) {
        request(model.requestDictChildren(context, code), new Callback<List<dict_child>>() {
            @Override
            public void onResponse(NbybHttpResponse<List<dict_child>> response) {
                // A failed answer is only shown as a toast and never reaches the view.
                if (!response.ok) {
                    ToastUtils.show(response.msg);
                    return;
                }
                if (view != null) view.onDictChildrenLoaded(response);
            }

            @Override
            public void onRetry(NbybHttpResponse<List<dict_child>> response) {
                loadDictChildren(code);
            }
        });
    }

    @Override
    public void updateProfileField(final String value, final String field) {
        request(model.requestProfileUpdate(context, value, field), new Callback<String>() {
            @Override
            public void onResponse(NbybHttpResponse<String> response) {
                // Failures are toasted except for "finishRate", and the view is told either way,
                // with the field so it can tell which save answered.
                if (!response.ok && !"finishRate".equals(field)) {
                    ToastUtils.show(response.msg);
                }
                if (view != null) view.onProfileUpdated(response, field);
            }

            @Override
            public void onRetry(NbybHttpResponse<String> response) {
                updateProfileField(value, field);
            }
        });
    }

    /**
     * Uploads one image (path) with the given upload type.
     */
    @Override
    public void loadStringList(final String path, final String uploadType) {
        request(model.requestStringList(context, path, uploadType), new Callback<List<String>>() {
            @Override
            public void onResponse(NbybHttpResponse<List<String>> response) {
                if (!response.ok) {
                    ToastUtils.show(response.msg);
                    return;
                }
                if (view != null) view.onStringListLoaded(response);
            }

            @Override
            public void onRetry(NbybHttpResponse<List<String>> response) {
                loadStringList(path, uploadType);
            }
        });
    }

    @Override
    public void unsubscribeAll() {
        // Requests started so far are cancelled; later calls to request go into the fresh
        // composite.
        pending.unsubscribe();
        pending = new CompositeSubscription();
    }

    /**
     * 退出登录.
     */
    @Override
    public void loadStringValue() {
        request(model.requestStringValue(context), new Callback<String>() {
            @Override
            public void onResponse(NbybHttpResponse<String> response) {
                if (view != null) view.onStringValueLoaded(response);
            }

            @Override
            public void onRetry(NbybHttpResponse<String> response) {
                loadStringValue();
            }
        });
    }

    @Override
    public void detach() {
        // pending is not replaced here, so under RxJava 1 a request started after detach would be
        // cancelled as soon as it is added.
        pending.unsubscribe();
        // The helper is released and every view-related reference dropped, so the presenter no
        // longer holds the Activity or its widgets.
        if (imagePicker != null) {
            imagePicker.release();
            imagePicker = null;
        }
        sourceDialog = null;
        genderPicker = null;
        genderView = null;
        activity = null;
        super.detach();
    }

    /**
     * Runs the request through SchedulerTransformer and tracks the subscription twice: in pending,
     * for unsubscribeAll and detach in this class, and with the base class through
     * addSubscription.
     */
    private <T> void request(Observable<NbybHttpResponse<T>> observable, HttpCallback<T> callback) {
        Subscription subscription = observable.compose(new SchedulerTransformer<NbybHttpResponse<T>>())
                .subscribe(callback);
        pending.add(subscription);
        addSubscription(subscription);
    }

    /**
     * Shared error handling: each request's callback only supplies onResponse and onRetry, and
     * errors go to view.showError while a view is attached.
     */
    private abstract class Callback<T> extends HttpCallback<T> {
        @Override
        public void onError(ApiError error) {
            if (view != null) view.showError(error);
        }
    }
}

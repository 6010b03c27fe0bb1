/*
 * Drives a details form whose fields and photo area change with a picked source type. Picking on
 * the source row swaps one of three item layouts into the content area and shows either a single
 * photo grid or a set of labelled photo rows. Picker rows inside those layouts start company,
 * co-operator and region lookups, whose replies come back through onNetSuccess by request tag.
 * Submitting validates the images, fetches a barcode, uploads pending files in batches of ten
 * through OkHttp and finally posts the form map with the barcode. The fields selectedSourceType,
 * imageItems, barCode, requestParams and the row and row-id fields carry state between these
 * steps.
 */
package com.dortavia.customermanager.fragment.apply;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.bigkoo.pickerview.OptionsPickerView;
import com.dortavia.customermanager.BaseApplication;
import com.dortavia.customermanager.R;
import com.dortavia.customermanager.adapter.ImageGridAdapter;
import com.dortavia.customermanager.model.EmptyMessage;
import com.dortavia.customermanager.model.ChannelInfo;
import com.dortavia.customermanager.model.CompanyInfo;
import com.dortavia.customermanager.model.EntityItem;
import com.dortavia.customermanager.model.ImageItem;
import com.dortavia.customermanager.model.RegionData;
import com.dortavia.customermanager.model.UploadParams;
import com.dortavia.customermanager.model.UserSession;
import com.dortavia.customermanager.fragment.basefragment.HP_Select_ScrollFragment;
import com.dortavia.customermanager.fragment.basefragment.HP_Select_TakePhotoFragment;
import com.dortavia.customermanager.security.RequestEncryptor;
import com.dortavia.customermanager.view.ApplyInfoCoachItemLayout;
import com.dortavia.customermanager.view.ApplyInfoSchoolItemLayout;
import com.dortavia.customermanager.view.ApplyInfoSchoolSPItemLayout;
import com.dortavia.customermanager.view.ImageLinearLayout;
import com.dortavia.customermanager.view.NotScrollGridView;
import com.dortavia.customermanager.helper.UrlHelper;
import com.dortavia.customermanager.view.validateedit.LabelEditRowLoan;
import com.dortavia.dortavia_lib.lib.log.Logger;
import com.dortavia.dortavia_lib.lib.toast.ToastUtils;
import com.dortavia.dortavia_lib.lib.util.DialogUtils;
import com.dortavia.dortavia_lib.lib.util.JsonUtils;
import com.dortavia.dortavia_lib.lib.util.PrefsUtils;
import com.dortavia.dortavia_lib.lib.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ApplyDetailInfoFragment extends HP_Select_TakePhotoFragment {

    /**
     * Each tag is handed to a photo row or to the grid's add cell and comes back as the key of
     * onPhotoTaken, which uses it to decide where the new picture goes, so the tags must stay
     * distinct.
     */
    public static String imgApplyDetailTag = "img_apply_detail";
    public static String idCardTag = "id_card";                                 // 身份证
    public static String driverLicenseTag = "driver_license";                   // 驾照
    public static String drivingLicenseTag = "driving_license";                 // 行驶证
    public static String schoolPriceTag = "school_price";                       // 学车套餐
    public static String carPeopleTag = "car_people";                           // 人车合影
    public static String schoolRelationshipTag = "school_relationship";         // 驾校关系户
    public static String bankCardTag = "bank_card";                             // 银行卡

    /**
     * Adapter of the single photo grid shown for source types other than "05"; initImageAdapter
     * creates it, and it is refreshed through setData whenever imageItems changes.
     */
    private ImageGridAdapter imageAdapter;
    /**
     * Lists handed to the photo rows by setupImageRows; the driver and driving licence rows each
     * get their own list.
     */
    private ArrayList<ImageItem> commonImageItems;
    private ArrayList<ImageItem> driverLicenseItems;
    private ArrayList<ImageItem> drivingLicenseItems;

    /**
     * Barcode taken from the barcode reply; it goes into every upload batch and into the final
     * channel update, so it has to be set before uploadImages runs.
     */
    private String barCode;

    @Override
    public int getContentLayoutRes() {
        return R.layout.fragment_apply_detail_info;
    }

    /**
     * One handler serves the source row and the submit button, told apart by view id.
     */
    @OnClick({R.id.ler_apply_detail_source_type, R.id.btn_login_submit})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.ler_apply_detail_source_type:

                // The picker's names and codes come from the two string arrays; the picked entity
                // replaces selectedSourceType, and the form is rebuilt for it.
                showResourcePicker(lerApplyDetailSourceType,
                        R.array.id_channel_type_name,
                        R.array.id_channel_type_code,
                        new HP_Select_ScrollFragment.OnPickerSelectListener() {
                            @Override
                            public void onPicked(EntityItem entity) {
                                // 看看是否需要重新显示
                                selectedSourceType = entity;
                                refreshSourceTypeView();
                            }
                        });
                break;
            // The map passed to submitForm follows the same codes as refreshSourceTypeView: "01"
            // takes the school layout, "04" the school SP layout, and every other code the coach
            // layout.
            case R.id.btn_login_submit:

                // 校验要提交的参数
                if ("01".equals(selectedSourceType.getEntityCode())) {
                    submitForm(schoolItemLayout.getParam());
                } else if ("04".equals(selectedSourceType.getEntityCode())) {
                    submitForm(schoolSpItemLayout.getParam());
                } else {
                    submitForm(coachItemLayout.getParam());
                }
                break;
        }
    }

    /**
     * Checks the pictures for the current source type, stores the form map and starts the chain of
     * barcode request, image upload and channel update. A null map ends the submit without a
     * message.
     */
    private void submitForm(Map<String, Object> param) {
        if (param == null) {
            return;
        }

        if (selectedSourceType == null)
            return;

        // 更新图片信息
        if ("05".equals(selectedSourceType.getEntityCode())) {

            // The ID row is optional: the two-picture minimum is enforced only when the plain
            // check, given an empty message, passes.
            if (isImageLayoutValid(imgLlyApplyDetailId, "")) {
                if (!isImageLayoutValidWithMin(imgLlyApplyDetailId, 2, "请上传身份证正反面")) {
                    return;
                }
            }

            // These four rows are required; they are checked in this order, and the first empty
            // one stops the submit with its own warning.
            if (!isImageLayoutValid(imgLlyApplyDetailDriverLicense, "驾驶证影像不能为空"))
                return;

            if (!isImageLayoutValid(imgLlyApplyDetailDrivingLicense, "行驶证影像不能为空"))
                return;

            if (!isImageLayoutValid(imgLlyApplyDetailSchoolPrice, "学车套餐表影像不能为空"))
                return;

            if (!isImageLayoutValid(imgLlyApplyDetailCarPeoplePic, "人车合影影像不能为空"))
                return;

            // imageItems is rebuilt from all seven rows, optional ones included, so uploadImages
            // sends the rows' pictures in row order; any earlier grid content is dropped.
            imageItems.clear();
            imageItems.addAll(imgLlyApplyDetailId.getGrideData());
            imageItems.addAll(imgLlyApplyDetailDriverLicense.getGrideData());
            imageItems.addAll(imgLlyApplyDetailDrivingLicense.getGrideData());
            imageItems.addAll(imgLlyApplyDetailSchoolPrice.getGrideData());
            imageItems.addAll(imgLlyApplyDetailCarPeoplePic.getGrideData());

            imageItems.addAll(imgLlyApplyDetailSchoolRelationship.getGrideData());
            imageItems.addAll(imgLlyApplyDetailBankCard.getGrideData());
        } else {
            // For the grid layouts the list starts with the one blank ImageItem put in by
            // refreshSourceTypeView, so a size of 1 or less is taken as no picture.
            if (imageItems == null) {
                return;
            }

            if (imageItems.size() <= 1) {
                ToastUtils.showWarning(mActivity, "请录入影像信息");
                return;
            }
        }

        // The map is kept for updateChannelInfo, which runs only after the barcode has arrived and
        // the upload batches are done.
        requestParams = param;
        requestBarCode();    // 先走发送条码请求

    }

    /**
     * Form map of the latest submit, filled by submitForm and completed by updateChannelInfo;
     * while it is still null, updateChannelInfo does nothing.
     */
    Map<String, Object> requestParams;

    /**
     * Last step of the submit: it sends the form map with the barcode under the "my_flag1" tag.
     * Success of that request closes the activity, and failure resets the upload marks in
     * onNetFailed.
     */
    void updateChannelInfo() {

        if (requestParams == null) {
            return;
        }

        if (mLoadingDialog == null) {
            mLoadingDialog = DialogUtils.createLoadingDialog(mActivity, "正在处理...");
        }

        mLoadingDialog.show();

        // The keys are written into the stored map itself, so a second attempt overwrites them
        // with the current user and barcode.
        requestParams.put("action", "/erong-cfss-aps/aps/driving/updateChannelInfo");
        requestParams.put("userId", UserSession.getUserId());
        requestParams.put("userName", UserSession.getLoginUser().getRealname());
        requestParams.put("barCode", barCode);
        performRequest(requestParams, "my_flag1");
    }

    /**
     * Source type currently picked; initViewOrData sets it to the "05" entity and the picker
     * replaces it. It decides the layout, the image validation and the doctype in uploadImages.
     */
    EntityItem selectedSourceType;

    /**
     * Rebuilds the content area for selectedSourceType. The item layout is swapped, imageItems is
     * emptied, and then either the grid with one blank add cell (codes "01" and "04") or the photo
     * rows (code "05") are shown. Any other code leaves the content area empty and the grid
     * visible.
     */
    private void refreshSourceTypeView() {
        if (selectedSourceType == null) {
            return;
        }

        // Default state before the branches: rows hidden, grid shown.
        llyApplyDetailImgContent.setVisibility(View.GONE);
        gridApplyDetailImgContent.setVisibility(View.VISIBLE);

        llyApplyDetailContent.removeAllViews();
        // Emptying imageItems drops the grid pictures of the previous type; their files are not
        // deleted here.
        imageItems.clear();

        if ("01".equals(selectedSourceType.getEntityCode()))
        {
            llyApplyDetailContent.addView(schoolItemLayout);
            // This single blank item is what submitForm's size check of 1 allows for.
            imageItems.add(new ImageItem());
            imageAdapter.setData(imageItems);
        } else if ("04".equals(selectedSourceType.getEntityCode())) {
            llyApplyDetailContent.addView(schoolSpItemLayout);
            imageItems.add(new ImageItem());
            imageAdapter.setData(imageItems);
        } else if ("05".equals(selectedSourceType.getEntityCode())) {
            llyApplyDetailContent.addView(coachItemLayout);
            llyApplyDetailImgContent.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the grid's space in the layout while the rows are shown, which GONE
            // would not.
            gridApplyDetailImgContent.setVisibility(View.INVISIBLE);
        }
    }

    @Bind(R.id.lly_apply_detail_img_content)
    LinearLayout llyApplyDetailImgContent;

    /**
     * data
     */
    ApplyInfoSchoolItemLayout schoolItemLayout;
    /**
     * The three item layouts are built once in initViewOrData and swapped into
     * llyApplyDetailContent; their getParam maps become the submitted form.
     */
    ApplyInfoSchoolSPItemLayout schoolSpItemLayout;
    ApplyInfoCoachItemLayout coachItemLayout;
    /**
     * Company and co-operator entities, last built from a lookup reply and given to the list
     * picker.
     */
    ArrayList<EntityItem> companyEntities;
    ArrayList<EntityItem> channelEntities;
    /**
     * Region tree parsed from the cached or fetched JSON; buildRegionPicker builds the three lists
     * below from it.
     */
    RegionData regionData;
    /**
     * provinceEntities[p], cityEntities[p][c] and areaEntities[p][c][a] line up by index, matching
     * the three positions the picker returns.
     */
    List<EntityItem> provinceEntities;
    List<List<EntityItem>> cityEntities;
    List<List<List<EntityItem>>> areaEntities;

    @Bind(R.id.ler_apply_detail_source_type)
    LabelEditRowLoan lerApplyDetailSourceType;

    @Bind(R.id.lly_apply_detail_content)
    LinearLayout llyApplyDetailContent;

    @Bind(R.id.grid_apply_detail_img_content)
    NotScrollGridView gridApplyDetailImgContent;

    @Bind(R.id.img_lly_apply_detail_id)
    ImageLinearLayout imgLlyApplyDetailId;

    @Bind(R.id.img_lly_apply_detail_driver_license)
    ImageLinearLayout imgLlyApplyDetailDriverLicense;

    @Bind(R.id.img_lly_apply_detail_driving_license)
    ImageLinearLayout imgLlyApplyDetailDrivingLicense;

    @Bind(R.id.img_lly_apply_detail_school_price)
    ImageLinearLayout imgLlyApplyDetailSchoolPrice;

    @Bind(R.id.img_lly_apply_detail_car_people_pic)
    ImageLinearLayout imgLlyApplyDetailCarPeoplePic;

    @Bind(R.id.img_lly_apply_detail_School_relationship)
    ImageLinearLayout imgLlyApplyDetailSchoolRelationship;

    @Bind(R.id.img_lly_apply_detail_bank_card)
    ImageLinearLayout imgLlyApplyDetailBankCard;



    @Override
    protected int getBottomRes() {
        return R.layout.btn_bottom;
    }

    @Override
    public void setupViews() {

    }

    /**
     * Sets up the screen in a fixed order. The three item layouts and imageItems with its adapter
     * have to exist before refreshSourceTypeView, because that method adds a layout and clears
     * imageItems. The default source type is the "05" entity labelled 教练.
     */
    @Override
    protected void initViewOrData() {
        super.initViewOrData();

        // 添加标题栏
        mTitleBar.setTitle(true, "准入信息");

        initSchoolItem();
        initSchoolSpItem();
        initCoachItem();

        // refreshSourceTypeView clears this list again for the default "05" type.
        imageItems = new ArrayList<>();
        imageItems.add(new ImageItem());
        initImageAdapter(imageItems);

        lerApplyDetailSourceType.setText("教练");

        selectedSourceType = new EntityItem("教练", "05");
        refreshSourceTypeView();

        setupImageRows();

    }

    /**
     * 建立分多图层
     */
    private void setupImageRows() {
        // Each row gets a list and the tag that comes back as the onPhotoTaken key; the ID, price,
        // car-and-people, relationship and bank card rows share commonImageItems.
        setupImageLayout(imgLlyApplyDetailId,
                commonImageItems,
                idCardTag);

        setupImageLayout(imgLlyApplyDetailDriverLicense,
                driverLicenseItems,
                driverLicenseTag);

        setupImageLayout(imgLlyApplyDetailDrivingLicense,
                drivingLicenseItems,
                drivingLicenseTag);

        setupImageLayout(imgLlyApplyDetailSchoolPrice,
                commonImageItems,
                schoolPriceTag);

        setupImageLayout(imgLlyApplyDetailCarPeoplePic,
                commonImageItems,
                carPeopleTag);

        setupImageLayout(imgLlyApplyDetailSchoolRelationship,
                commonImageItems,
                schoolRelationshipTag);

        setupImageLayout(imgLlyApplyDetailBankCard,
                commonImageItems,
                bankCardTag);

        // 有一部分是可选的
        imgLlyApplyDetailId.setText("非必填");
        // Only the labels mark these rows optional. submitForm matches them: it does not require
        // the relationship and bank card rows, and it enforces the ID row's minimum only after the
        // plain check passes.
        imgLlyApplyDetailSchoolRelationship.setText("非必填");
        imgLlyApplyDetailBankCard.setText("非必填");
    }

    /**
     * 图片的数据
     */
    ArrayList<ImageItem> imageItems;

    /**
     * The delete listener finds the item by image code and path and removes its local files. The add-cell
     * listener opens the photo dialog with imgApplyDetailTag, so the result lands in the grid
     * branch of onPhotoTaken.
     */
    public void initImageAdapter(ArrayList<ImageItem> list) {

        // A new adapter is created on each call, and both listeners are attached to it.
        imageAdapter = new ImageGridAdapter(mActivity, list);
        gridApplyDetailImgContent.setAdapter(imageAdapter);

        imageAdapter.setOnOptionDeleteItemListener(new ImageGridAdapter.DeleteImageListener() {
            @Override
            public void onDeleteImage(String id, String path) {
                // An item without an image code cannot be matched, so the delete is ignored.
                if (StringUtils.isEmpty(id)) {
                    return;
                }

                for (int i = 0; i < imageItems.size(); i++) {
                    // Codes are reused after a delete, so the file path picks the item.
                    if (id.equals(imageItems.get(i).getImgCode()) && imageItems.get(i).getImgUrl().equals(path)) {
                        // The picture and any video file behind the item are deleted before the
                        // adapter is refreshed; the loop stops at the first match, so the index
                        // shift from remove skips nothing.
                        fileManager.deleteNamedFile(imageItems.get(i).getImgUrl());
                        String url = imageItems.remove(i).getVideoUrl();
                        if (!StringUtils.isEmpty(url)) {
                            fileManager.deleteNamedFile(url);
                        }
                        imageAdapter.setData(imageItems);
                        break;
                    }
                }
            }
        });

        imageAdapter.setOnOptionListener(new ImageGridAdapter.AddImageListener() {
            @Override
            public void onAddImage() {
                openPhotoDialog(imgApplyDetailTag);     // 进入图片选择
            }
        });
    }

    /**
     * 初始化驾校的一些界面
     */
    private void initSchoolItem() {
        // Each listener stores the tapped row and its id before starting the lookup, because the
        // replies arrive later and the pickers use those fields to decide which layout to update.
        schoolItemLayout = new ApplyInfoSchoolItemLayout(mActivity);
        schoolItemLayout.setSelectInterface(new ApplyInfoSchoolItemLayout.SelectInterface() {
            @Override
            public void onCompanyClick(LabelEditRowLoan row) {
                // 点击公司
                companyRow = row;
                companyRowId = row.getId();
                requestOrganizationInfo();
            }

            @Override
            public void onChannelSourceClick(LabelEditRowLoan row) {
                // 点击地址选择
                regionRowId = row.getId();
                regionRow = row;
                showRegionPicker();
            }
        });
    }

    /**
     * 初始化二网的界面
     */
    private void initSchoolSpItem() {
        // Same pattern as the school layout, plus a co-operator row whose pick is written through
        // channelSourceRow.
        schoolSpItemLayout = new ApplyInfoSchoolSPItemLayout(mActivity);
        schoolSpItemLayout.setSelectInterface(new ApplyInfoSchoolSPItemLayout.FieldClickListener() {

            @Override
            public void onCompanyClick(LabelEditRowLoan row) {
                companyRowId = row.getId();
                companyRow = row;
                requestOrganizationInfo();
            }

            @Override
            public void onChannelSourceClick(LabelEditRowLoan row) {
                // 点击所属区域
                regionRowId = row.getId();
                regionRow = row;
                showRegionPicker();
            }

            @Override
            public void onCoOperatorClick(LabelEditRowLoan row) {
                // 请求查询所属合作方名称
                channelSourceRow = row;
                requestChannelNameList();
            }
        });
    }

    /**
     * The coach layout has a company row and two address rows; both address ids lead to
     * showRegionPicker and are told apart later in onOptionsSelect.
     */
    private void initCoachItem() {
        coachItemLayout = new ApplyInfoCoachItemLayout(mActivity);
        coachItemLayout.setSelectInterface(new ApplyInfoCoachItemLayout.SelectListener() {
            @Override
            public void onCompanySelected(LabelEditRowLoan row) {
                companyRowId = row.getId();
                companyRow = row;
                requestOrganizationInfo();
            }

            @Override
            public void onAddressSelected(LabelEditRowLoan row) {
                regionRowId = row.getId();
                regionRow = row;
                showRegionPicker();
            }
        });
    }

    @Override
    public void loadOptions() {
    }

    /**
     * Rows remembered from the last tap: the pickers are shown for them, and the region and
     * co-operator picks write their text into them.
     */
    LabelEditRowLoan companyRow;

    LabelEditRowLoan regionRow;

    LabelEditRowLoan channelSourceRow;

    /**
     * Company lookup; its reply is read in the "dialog" branch of onNetSuccess and shown as a list
     * for companyRow.
     */
    void requestOrganizationInfo() {
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("action", "/erong-cfss-aps/aps/driving/queryOrganizaInfo");
        requestParams.put("organizaUp", "yrph");
        requestShowDialog(requestParams);
    }

    /**
     * 请求所属合作方名称
     */
    void requestChannelNameList() {
        // Co-operator lookup, sent under the "my_flag" tag with the loading dialog shown; its
        // reply builds channelEntities.
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("action", "/erong-cfss-aps/aps/driving/queryChannelNameList");
        requestParams.put("cooperationType", "03");
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogUtils.createLoadingDialog(mActivity, "正在处理...");
        }
        mLoadingDialog.show();
        performRequest(requestParams, "my_flag");

    }

    @Override
    public void onNetSuccess(com.android.volley.Request request, JSONObject response) {
        super.onNetSuccess(request, response);
        if ("dialog".equals(request.getTag())) {
            // orgJson is itself a JSON string inside the response, parsed as a list of
            // CompanyInfo; if the parse gives null, nothing is shown.
            String orgJson = response.optString("orgJson");
            List<CompanyInfo> infoList = JsonUtils.fromJsonList(orgJson, CompanyInfo.class);
            if (infoList == null) {
                return;
            }

            // 构建新的选项
            companyEntities = new ArrayList<>();
            for (CompanyInfo info : infoList) {
                companyEntities.add(new EntityItem(info.getName(), info.getNumber()));
            }

            // 直接显示
            showListPicker(companyRow, companyEntities, new HP_Select_ScrollFragment.OnPickerSelectListener() {
                @Override
                public void onPicked(EntityItem entity) {
                    // 再判断取值
                    if (R.id.ler_item_school_company == companyRowId) {
                        schoolItemLayout.setCompanyEntity(entity);
                    } else if (R.id.ler_item_school_sp_company == companyRowId) {
                        schoolSpItemLayout.setCompanyEntity(entity);
                    } else {
                        coachItemLayout.setCompanyEntity(entity);
                    }
                }
            });
        } else if ("do".equals(request.getTag())) {
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }

            String item = response.optString("data");
            // The raw region JSON is cached under "ADDRESS", so showRegionPicker can build the
            // picker without the network next time.
            PrefsUtils.putString(BaseApplication.getInstance(), "ADDRESS", item);
            regionData = JsonUtils.fromJson(item, RegionData.class);
            buildRegionPicker();
        } else if ("do_show_dialog".equals(request.getTag())) {
            final String responseData = response.optString("responseData");
            // The barcode sits inside the responseData string; an absent key gives "", which is
            // then sent on as is.
            barCode = JsonUtils.optString(responseData, "barcode", "");

            // A new loading dialog replaces the field before the first upload batch, and the
            // upload continues in uploadImages.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLoadingDialog = DialogUtils.createLoadingDialog(mActivity, "正在上传图片...");
                    mLoadingDialog.show();
                    uploadImages();
                }
            });

        } else if ("my_flag1".equals(request.getTag())) {
            // 更新渠道信息请求完成
            ToastUtils.showSuccess(mActivity, "准入成功");
            // Success of the channel update ends the flow by closing the host activity.
            mActivity.finish();
        } else if ("my_flag".equals(request.getTag())) {

            // The channel list is nested two strings deep: first data, then channelNameList.
            String channelName = JsonUtils.optString(response.optString("data"), "channelNameList", "");
            List<ChannelInfo> channelInfos = JsonUtils.fromJsonList(channelName, ChannelInfo.class);
            if (channelInfos == null) return;
            // 先转换格式
            channelEntities = new ArrayList<>();
            for (ChannelInfo info : channelInfos) {
                channelEntities.add(new EntityItem(info.getChannelName(), info.getChannelNo()));
            }

            // 转换为 entityItem 之后直接显示
            showListPicker(channelSourceRow, channelEntities, new HP_Select_ScrollFragment.OnPickerSelectListener() {
                @Override
                public void onPicked(EntityItem entity) {
                    // The chosen name is shown on the row, and the entity is stored on the school
                    // SP layout, the only layout with a co-operator row.
                    channelSourceRow.setText(entity.getEntityName());
                    schoolSpItemLayout.setCoSpEntity(entity);
                }
            });
        }
    }


    @Override
    public void onNetFailed(com.android.volley.Request request, VolleyError error) {
        super.onNetFailed(request, error);
        if ("my_flag1".equals(request.getTag())) {
            resetUploadMarks();
        }
    }

    /**
     * Clears the "update" marks, so a failed submit sends every image again under its new barcode.
     */
    void resetUploadMarks() {
        // An empty status is what clears the mark; uploadImages skips items that are still marked.
        if (imageItems == null || imageItems.isEmpty()) {
            return;
        }

        for (ImageItem item : imageItems) {
            item.setStatus("");
        }
    }

    /**
     * 处理地址选择的
     */
    int regionRowId;
    /**
     * View ids of the last tapped company and region rows; they are compared with the layouts' row
     * ids to route a pick.
     */
    int companyRowId;

    /**
     * Shows the region picker from the first source available: the already built picker, then the
     * cached JSON, then a network request whose "do" reply builds and shows it.
     */
    void showRegionPicker() {
        // The picker is built once and reused; because the select listener reads regionRow and
        // regionRowId at pick time, it still writes to the row tapped last.
        if (pickerView != null) {
            pickerView.show();    // 显示函数选择
            return;
        }

        String cachedRegions = PrefsUtils.getString(mActivity, "ADDRESS");
        if (!StringUtils.isEmpty(cachedRegions)) {
            regionData = JsonUtils.fromJson(cachedRegions, RegionData.class);

            buildRegionPicker();
            return;
        }

        if (mLoadingDialog == null) {
            mLoadingDialog = DialogUtils.createLoadingDialog(mActivity, "正在处理...");
        }
        mLoadingDialog.show();

        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("action", "/erong-cfss-aps/aps/driving/getDealerRegion");
        requestDo(requestParams);
    }

    /**
     * Built on first use by buildRegionPicker and reused afterwards; a fresh "do" reply builds a
     * new one.
     */
    OptionsPickerView pickerView;

    /**
     * Turns regionData into three index-aligned lists, then builds the picker and shows it. A city
     * without an area list still gets an empty list, so the indices stay aligned. For example, a
     * province with city A (three areas) and city B (none) gives [[a1,a2,a3],[]].
     */
    void buildRegionPicker() {
        if (regionData == null) {
            return;
        }

        cityEntities = new ArrayList<>();
        provinceEntities = new ArrayList<>();
        areaEntities = new ArrayList<>();

        ArrayList<RegionData.ProvinceItem> provinceList = regionData.getProvinceList();
        for (int i = 0; i < provinceList.size(); i++) {
            EntityItem provinceItem = new EntityItem(provinceList.get(i).getRegion_name(), provinceList.get(i).getRegion_code());
            provinceEntities.add(provinceItem);
            List<RegionData.CityItem> cityList = provinceList.get(i).getCityList();
            List<EntityItem> entityList = new ArrayList<>();
            List<List<EntityItem>> area = new ArrayList<>();
            for (RegionData.CityItem item : cityList) {
                entityList.add(new EntityItem(item.getRegion_name(), item.getRegion_code()));

                List<RegionData.AreaItem> areaList = item.getAreaList();
                List<EntityItem> entities = new ArrayList<>();
                if (areaList != null) {
                    for (RegionData.AreaItem areaItem : areaList) {
                        entities.add(new EntityItem(areaItem.getRegion_name(), areaItem.getRegion_code()));
                    }
                }
                area.add(entities);
            }
            cityEntities.add(entityList);
            areaEntities.add(area);
        }

        // 省市地址选择的构造器
        pickerView = new OptionsPickerView.Builder(mActivity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                // A city without areas (an empty list) gives a blank area.
                List<EntityItem> areas = areaEntities.get(options1).get(option2);
                EntityItem area = areas.isEmpty() ? new EntityItem("", "") : areas.get(options3);
                // The row text joins the three names with spaces; with a blank area it ends in a
                // trailing space.
                String regionText = provinceEntities.get(options1).getEntityName()
                        + " " + cityEntities.get(options1).get(option2).getEntityName()
                        + " " + area.getEntityName();
                //现在需要把最新的bean，更新到 entity 上面
                regionRow.setText(regionText);
                // Without the school layout, the row text is still set but no layout receives the
                // entities.
                if (schoolItemLayout == null) return;

                // 判断是否学校分支
                if (R.id.ler_item_school_channel_source == regionRowId) {
                    schoolItemLayout.setProviceEntity(provinceEntities.get(options1));
                    schoolItemLayout.setCityEntity(cityEntities.get(options1).get(option2));
                    schoolItemLayout.setArea(area);
                } else if (R.id.ler_item_school_sp_channel_source == regionRowId) {
                    schoolSpItemLayout.setProviceEntity(provinceEntities.get(options1));
                    schoolSpItemLayout.setCityEntity(cityEntities.get(options1).get(option2));
                    schoolSpItemLayout.setArea(area);
                } else if (R.id.ler_item_coach_school_address == regionRowId) {
                    // 教练的学校地址选择
                    coachItemLayout.setProviceEntity(provinceEntities.get(options1));
                    coachItemLayout.setCityEntity(cityEntities.get(options1).get(option2));
                    coachItemLayout.setArea(area);
                } else if (R.id.ler_item_coach_address == regionRowId) {
                    // 第二个地址
                    coachItemLayout.setSchoolProviceEntity(provinceEntities.get(options1));
                    coachItemLayout.setSchoolCityEntity(cityEntities.get(options1).get(option2));
                    coachItemLayout.setSchoolArea(area);
                }
            }
        }).build();

        Logger.debug(provinceEntities.toString());
        Logger.debug(cityEntities.toString());
        Logger.debug(areaEntities.toString());
        pickerView.setPicker(provinceEntities, cityEntities, areaEntities);    // 直接添加数据
        pickerView.show();
    }


    @Override
    public void onPhotoTaken(Bitmap bitmap, String photoPath, String key) {
        if (idCardTag.equals(key)) {
            addGridImage(imgLlyApplyDetailId, photoPath, key, "800105-800-1"); // 身份证
        }

        if (driverLicenseTag.equals(key)) {
            addGridImage(imgLlyApplyDetailDriverLicense, photoPath, key, "800101-800-1"); // 驾照
        }

        if (drivingLicenseTag.equals(key)) {
            addGridImage(imgLlyApplyDetailDrivingLicense, photoPath, key, "800102-800-1"); // 行驶证
        }

        if (schoolPriceTag.equals(key)) {
            addGridImage(imgLlyApplyDetailSchoolPrice, photoPath, key, "800103-800-1"); // 学车套餐
        }

        if (carPeopleTag.equals(key)) {
            addGridImage(imgLlyApplyDetailCarPeoplePic, photoPath, key, "800104-800-1"); // 人车合影
        }

        if (schoolRelationshipTag.equals(key)) {
            addGridImage(imgLlyApplyDetailSchoolRelationship, photoPath, key, "800106-800-1"); // 驾校关系户
        }

        if (bankCardTag.equals(key)) {
            addGridImage(imgLlyApplyDetailBankCard, photoPath, key, "800107-800-1"); // 银行卡
        }

        if (imgApplyDetailTag.equals(key)) {
            addImageItem(imageAdapter, photoPath, key, "300101-300-1"); // 对于图片弹出选择的
        }

    }

    /**
     * 请求条形码
     */
    void requestBarCode() {
        // Sent through requestDoShowDialog; its reply is handled in the "do_show_dialog" branch of
        // onNetSuccess, which starts the upload.
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("action", "/erong-cfss-img/emp/cfss-image/getBarCode.do");
        requestParams.put("get", "/erong-cfss-img/emp/cfss-image/getBarCode.do");
        requestParams.put("appid", "app");
        requestDoShowDialog(requestParams);

        // The loading dialog is created only when the field is null, and it is shown after the
        // request has been queued.
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogUtils.createLoadingDialog(mActivity, "正在处理...");
        }
        mLoadingDialog.show();
    }

    /**
     * Subscribes to EmptyMessage on the main thread but does nothing with it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventThread(EmptyMessage event) {
    }




    /*****************
     * 影像上传
     ******************************************************************************/

    void uploadImages() {
        // Uploads the next batch of up to ten pending files and runs again after each successful
        // batch; once no file is left, it calls updateChannelInfo. Items with no image URL or
        // already marked are skipped, and a video URL, when present, is sent instead of the image.
        // For example, 23 pending pictures go up as 10, 10 and 3, and the fourth call finds none
        // and moves on.
        List<File> files = new ArrayList<>();

        int imgCount = 0;
        String typeIds = null;

        for (int i = 0, size = imageItems.size(); i < size; i++) {
            ImageItem item = imageItems.get(i);
            if (StringUtils.isEmpty(item.getImgUrl())) {
                continue;
            }

            if (item.isUpdate()) {
                continue;
            }

            // 将视频加入文件
            File file = null;
            if (!StringUtils.isEmpty(item.getVideoUrl())) {
                file = new File(item.getVideoUrl());
            } else {
                file = new File(item.getImgUrl());
            }

            if (file != null) {
                files.add(file);

                if (typeIds == null) {
                    // typeIds lists the image codes comma-separated, in the same order as files,
                    // e.g. "800101-800-1,800102-800-1".
                    typeIds = item.getImgCode();
                } else {
                    typeIds += "," + item.getImgCode();
                }

                // The mark is set before the request goes out, so the next call skips this item;
                // the failure callbacks of the upload and of the channel update clear the marks
                // again.
                item.setStatus("update");
                imageItems.set(i, item);
                imgCount++;
            }

            // 每批最多上传十个文件，其余在上传成功后继续
            if (imgCount > 9) {
                break;
            }
        }

        // 加入公共参数
        Map<String, String> params = new HashMap<>();
        params.put("action", "/erong-cfss-img/emp/cfss-image/upload.do");
        params.put("typeIdList", typeIds);

        UploadParams up = new UploadParams();
        up.setUserid(PrefsUtils.getString(mActivity, "userId"));
        up.setUsername(UserSession.getLoginUser().getUsername());
        up.setOrganization("1");
        up.setBarcode(barCode);

        // 当为教练入口时
        if ("05".equals(selectedSourceType.getEntityCode())) {
            up.setDoctypeid("800");
        } else {
            up.setDoctypeid("300");
        }

        // BA 人的ID
        up.setBa(UserSession.getUserId());

        String uploadParam = JsonUtils.toJson(up);
        try {
            // The upload parameters travel as one encrypted JSON string; if encryption fails, the
            // batch's marks are cleared and the flow stops.
            params.put("requestParameter", RequestEncryptor.encrypt(uploadParam));
        } catch (Exception e) {
            ToastUtils.showWarning(mActivity, "加密出错");
            mLoadingDialog.dismiss();
            resetUploadMarks();
            return;
        }

        // 如果没有文件 则直接更新渠道信息
        if (files != null && files.size() > 0) {
            uploadFiles(params, files);
        } else {
            mLoadingDialog.dismiss();
            updateChannelInfo();
        }
    }

    /**
     * One client per fragment instance, with a 15-second connect timeout; the other timeouts keep
     * OkHttp's defaults.
     */
    private final OkHttpClient httpClient = new OkHttpClient().newBuilder()
            .connectTimeout(15L, TimeUnit.SECONDS)
            .build();

    /**
     * Posts params and files as one multipart form to the full URL of the "action" value, with the
     * stored Authorization header, and returns without sending if there is no action. OkHttp runs
     * the callbacks off the main thread, so the follow-up work is posted with runOnUiThread.
     */
    public void uploadFiles(Map<String, String> params, List<File> files) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);

        String action = params.get("action");
        if (!params.containsKey("action") || action == null) return;
        String url = UrlHelper.toFullUrl(action);


        if (params != null) {
            for (String key : params.keySet()) {
                // Every param, action and typeIdList included, becomes a form field, and each file
                // becomes a "files" part named after the file.
                builder.addFormDataPart(key, params.get(key));
            }
        }

        if (files != null) {
            for (File f : files) {
                builder.addFormDataPart("files",
                        f.getName(),
                        RequestBody.create(MediaType.parse("multipart/form-data"), f));
            }
        }

        MultipartBody requestBody = builder.build();
        String header = PrefsUtils.getString(mActivity, "Authorization");
        okhttp3.Request request = new okhttp3.Request.Builder()
                .header("Authorization", header)
                .url(url)
                .post(requestBody)
                .build();
        try {
            httpClient.newCall(request).enqueue(new Callback() {

                @Override
                public void onFailure(Call call, IOException ex) {
                    Logger.debug(ex.toString());
                    if (mLoadingDialog != null) {
                        mLoadingDialog.dismiss();
                    }
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            resetUploadMarks();
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String dataString = response.body().string();
                    Logger.debug("onResponse: " + dataString);

                    // Only responseCode "000000" counts as success; any other code, or none,
                    // clears the marks and shows responseMsg.
                    String responseCode = JsonUtils.optString(dataString, "responseCode", "");
                    final String responseMsg = JsonUtils.optString(dataString, "responseMsg", "");
                    if (!"000000".equals(responseCode)) {
                        if (mLoadingDialog != null) {
                            mLoadingDialog.dismiss();
                        }
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                resetUploadMarks();
                                ToastUtils.showMessage(mActivity, responseMsg);
                            }
                        });
                        return;
                    }

                    // 继续上传剩余的文件
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            uploadImages();
                        }
                    });
                }
            });
        } catch (Exception ex) {
            // An exception while queuing the call is logged, and the dialog is dismissed.
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
            Logger.debug("Exception" + ex.toString());
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding needs the view that the base class inflates, so it follows super.onCreateView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound fields through the fragment's ViewBinder.
        ButterKnife.unbind(this);
    }

}

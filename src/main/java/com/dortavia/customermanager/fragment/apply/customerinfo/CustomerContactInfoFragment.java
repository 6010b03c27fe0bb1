/*
 * Edits the contact list of the shared loan application. The screen always has two fixed contact
 * layouts; the title-bar action appends more, numbered from three, up to twenty in all, and each
 * added one can delete itself, after which titles are renumbered. setupViews rebuilds layouts from
 * the saved list, loadOptions gathers one contact per layout back into it, and validate checks
 * only the second contact's relation.
 */
package com.dortavia.customermanager.fragment.apply.customerinfo;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.dortavia.customermanager.BaseApplication;
import com.dortavia.customermanager.R;
import com.dortavia.customermanager.model.ApplicationForm;
import com.dortavia.customermanager.fragment.basefragment.HP_Select_ScrollFragment;
import com.dortavia.customermanager.view.ContactItemLayout;
import com.dortavia.dortavia_lib.lib.base.CommonActivity;
import com.dortavia.dortavia_lib.lib.toast.ToastUtils;

import java.util.ArrayList;

/**
 * 客户信息
 */
public class CustomerContactInfoFragment extends HP_Select_ScrollFragment {


    @Bind(R.id.btn_login_submit)
    Button btnLoginSubmit;
    @Bind(R.id.cont_lly_customer_contact_one)
    ContactItemLayout contLlyCustomerContactOne;
    @Bind(R.id.cont_lly_customer_contact_two)
    ContactItemLayout contLlyCustomerContactTwo;
    @Bind(R.id.lly_customer_contact_content)
    LinearLayout llyCustomerContactContent;
    /**
     * Ordered like the screen: indexes 0 and 1 are the fixed layouts, later ones were added at run
     * time, and this order is the order of the saved contacts.
     */
    ArrayList<ContactItemLayout> contactLayouts;
    ArrayList<ApplicationForm.Contact> contacts;

    @Override
    public int getContentLayoutRes() {
        return R.layout.fragment_customer_contact_info;
    }

    @Override
    protected int getBottomRes() {
        return R.layout.btn_bottom;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        mTitleBar.setTitleWithRightText(true,
                getString(R.string.customer_contact_title), 0, "新增",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addContactLayout();
                    }
                });
    }

    /**
     * Does nothing until setupViews has created contactLayouts. At most 20 layouts exist, one per
     * title.
     */
    public void addContactLayout() {
        if (contactLayouts == null) {
            return;
        }
        if (contactLayouts.size() >= 20){
            ToastUtils.show(mActivity,"联系人过多");
            return;
        }
        ContactItemLayout layout = new ContactItemLayout(getContext());
        // Removing from both the container and the list keeps them aligned, and renumbering closes
        // the gap left in the titles.
        layout.setDeleteInterface(new ContactItemLayout.DeleteListener() {
            @Override
            public void onDeleteClick(ContactItemLayout contactItemLayout) {
                llyCustomerContactContent.removeView(contactItemLayout);
                contactLayouts.remove(contactItemLayout);
                refreshContactTitles();
            }
        });
        // The title uses the size before adding, so with the two fixed layouts the first added one
        // gets position 2, "联系人三".
        layout.setTitle(getContactTitle(contactLayouts.size()));
        llyCustomerContactContent.addView(layout);
        contactLayouts.add(layout);
    }

    /**
     * Positions 0 and 1 return "" because the two fixed layouts keep their own titles.
     */
    String getContactTitle(int position) {
        String title = "";
        switch (position) {
            case 2:
                title = "联系人三";
                break;
            case 3:
                title = "联系人四";
                break;
            case 4:
                title = "联系人五";
                break;
            case 5:
                title = "联系人六";
                break;
            case 6:
                title = "联系人七";
                break;
            case 7:
                title = "联系人八";
                break;
            case 8:
                title = "联系人九";
                break;
            case 9:
                title = "联系人十";
                break;
            case 10:
                title = "联系人十一";
                break;
            case 11:
                title = "联系人十二";
                break;
            case 12:
                title = "联系人十三";
                break;
            case 13:
                title = "联系人十四";
                break;
            case 14:
                title = "联系人十五";
                break;
            case 15:
                title = "联系人十六";
                break;
            case 16:
                title = "联系人十七";
                break;
            case 17:
                title = "联系人十八";
                break;
            case 18:
                title = "联系人十九";
                break;
            case 19:
                title = "联系人二十";
                break;
            // Positions past 19 reuse the last title; the cap of 20 in addContactLayout keeps the
            // index at 19 or lower.
            default:
                title = "联系人二十";
                break;
        }
        return title;
    }

    void refreshContactTitles() {
        if (contactLayouts == null) {
            return;
        }
        // Example: layouts at 2, 3 and 4; deleting the one at 3 moves the last to index 3, and it
        // is retitled "联系人四".
        for (int i = 0; i < contactLayouts.size(); i++) {
            ContactItemLayout layout = contactLayouts.get(i);
            if (i >= 2) {
                layout.setTitle(getContactTitle(i));
            }
        }
    }

    @OnClick(R.id.btn_login_submit)
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login_submit:
                if(!validate(true)){
                    return;
                }
                ((CommonActivity) mActivity).onBackPressed();
                break;
        }
    }

    @Override
    public void loadOptions() {
        // Only refreshes the completeness flag; its result does not stop the save.
        validate(false);
        // contacts is rebuilt from the layouts so deleted ones drop out and the order follows the
        // screen.
        contacts.clear();
        for (ContactItemLayout layout :
                contactLayouts) {
            contacts.add(layout.getContact());
        }
        // A list is stored only if one existed before or the second contact has a valid relation,
        // so an untouched page saves nothing.
        if (BaseApplication.loanInfo.getContactList() != null || isSecondContactFilled()) {
            BaseApplication.loanInfo.setContactList(contacts);
        }
    }

    boolean isSecondContactFilled() {
        return contLlyCustomerContactTwo.isRelationValid();
    }

    @Override
    public void setupViews() {
        contactLayouts = new ArrayList<>();
        contactLayouts.add(contLlyCustomerContactOne);
        contactLayouts.add(contLlyCustomerContactTwo);
        contacts = BaseApplication.loanInfo.getContactList();
        if (contacts == null) {
            contacts = new ArrayList<>();
        }
        // Indexes 0 and 1 fill the fixed layouts; from index 2 on, a layout is appended first, so
        // contactLayouts.get(i) exists before setContact. This works because contactLayouts is
        // created just above, which addContactLayout needs.
        for (int i = 0; i < contacts.size(); i++) {
            if (i >= 2){
                addContactLayout();
            }
            contactLayouts.get(i).setContact(contacts.get(i));
        }
    }


    /**
     * The flag is cleared first so a failed check leaves it false; showFailToast is passed on to
     * the relation check.
     */
    boolean validate(boolean showFailToast) {
        BaseApplication.loanInfo.setContactList(false);
        if (!contLlyCustomerContactTwo.checkRelation(showFailToast)) {
            return false;
        }
        BaseApplication.loanInfo.setContactList(true);
        return true;
    }
}

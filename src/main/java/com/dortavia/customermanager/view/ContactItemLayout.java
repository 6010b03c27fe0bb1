/*
 * One editable contact row, with a title, a name, a relation and a phone field and an optional
 * delete button. The constructor inflates the layout, binds the fields, then applies the title
 * attribute. Clicking the relation row opens a picker filled from the relation-name string array.
 * getContact and setContact convert between the rows and a Contact, and the two check methods
 * check the relation row.
 */
package com.dortavia.customermanager.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.dortavia.customermanager.R;
import com.dortavia.customermanager.model.ApplicationForm;
import com.dortavia.customermanager.model.ApplicationForm.Contact;
import com.dortavia.customermanager.view.validateedit.LabelEditRowLoan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @desc 添加联系人的条目
 */
public class ContactItemLayout extends LinearLayout {
    @Bind(R.id.tv_item_contact_title)
    TextView tvItemContactTitle;
    @Bind(R.id.ler_item_contact_name)
    LabelEditRowLoan lerItemContactName;
    @Bind(R.id.ler_item_contact_relation)
    LabelEditRowLoan lerItemContactRelation;
    @Bind(R.id.ler_item_contact_phone)
    LabelEditRowLoan lerItemContactPhone;
    @Bind(R.id.tv_item_contact_delete)
    TextView tvItemContactDelete;
    /**
     * Holds the options of the most recently opened picker. The selection callback looks up the
     * chosen index in this list.
     */
    protected List<String> relationOptions;
    private DeleteListener deleteListener;

    /**
     * 设置delete删除的接口
     * 调用者传入接口实现，设置DeleteListener，并显示删除按钮
     * 点击删除按钮时调用DeleteListener.onDeleteClick
     */
    public void setDeleteInterface(DeleteListener deleteListener) {
        // The delete button is shown only after a listener is set. Without one, a click on it does
        // nothing.
        if (tvItemContactDelete != null) {
            tvItemContactDelete.setVisibility(VISIBLE);
        }
        this.deleteListener = deleteListener;
    }

    public ContactItemLayout(Context context) {
        this(context, null);
    }

    public ContactItemLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated into this view before binding, because ButterKnife finds the
        // fields among this view's children. initAttrs runs last because it writes to
        // tvItemContactTitle.
        View.inflate(context, R.layout.item_customer_contact_info, this);
        ButterKnife.bind(this, this);
        initAttrs(attrs);
    }

    @OnClick({R.id.ler_item_contact_relation, R.id.tv_item_contact_delete})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.ler_item_contact_relation:
                // The picker shows the names in id_relation_name. getContact later matches the
                // chosen text against this same array.
                String[] names = getResources().getStringArray(R.array.id_relation_name);
                // 生成联系人的选择器
                showRelationPicker(lerItemContactRelation, names);
                break;
            case R.id.tv_item_contact_delete:

                // Nothing happens if no listener was set through setDeleteInterface.
                if (deleteListener != null) {
                    deleteListener.onDeleteClick(this);
                }
                break;
        }
    }

    /**
     * @desc 通过属性集获取标题
     */
    protected void initAttrs(AttributeSet attrs) {
        // attrs is null when the one-argument constructor is used, so the title stays empty until
        // setTitle is called.
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ContactTextRow);
            CharSequence text = typedArray.getText(R.styleable.ContactTextRow_contactTitle);
            tvItemContactTitle.setText(text);
            typedArray.recycle();
        }
    }

    /**
     * @desc 通过外部设置标题
     */
    public void setTitle(String title) {
        tvItemContactTitle.setText(title);
    }

    /**
     * 生成联系人的选择器
     */
    public void showRelationPicker(final LabelEditRowLoan row, String[] options) {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(getContext(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is an index into relationOptions. For example, with options {"A","B"},
                // choosing the second entry writes "B" into the row.
                row.setText(relationOptions.get(options1));
            }
        }).build();
        List<String> array = Arrays.asList(options);
        // The list is replaced before show, so the callback always indexes the options of the
        // picker that is currently open.
        relationOptions = new ArrayList<>(array);
        pvOptions.setPicker(relationOptions);
        pvOptions.show();
    }

    /**
     * @desc 获取当前控件的联系人
     */
    public Contact getContact() {
        ApplicationForm form = new ApplicationForm();
        Contact contact = form.new Contact();
        contact.setContactName(lerItemContactName.getStringText());
        String[] names = getResources().getStringArray(R.array.id_relation_name);
        String[] codes = getResources().getStringArray(R.array.id_relation_code);
        // Finds the relation text in the names array and stores the code at the same index of
        // id_relation_code. The codes array must be at least as long as the names array. If no
        // name matches, the relation and phone are left unset.
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(lerItemContactRelation.getStringText())) {
                contact.setContactRelation(codes[i]);
                contact.setContactPhone(names[i]);
            }
        }
        contact.setContactAddress(lerItemContactPhone.getStringText());
        return contact;
    }

    /**
     * @desc 设置联系人
     */
    public void setContact(Contact contact) {
        // Reads the same getters that getContact fills from each row. A Contact built by
        // getContact therefore puts the same texts back into the name, relation and phone rows.
        lerItemContactName.setText(contact.getContactName());
        lerItemContactRelation.setText(contact.getContactPhone());
        lerItemContactPhone.setText(contact.getContactAddress());
    }

    /**
     * 设置点击删除按钮的 回到 如果不设置 将不起作用
     */
    public interface DeleteListener {
        void onDeleteClick(ContactItemLayout contactLayout);
    }

    /**
     * @desc 校验关系
     */
    public boolean checkRelation(boolean isShowHint) {
        // The validation, and whether a hint is shown, are left to LabelEditRowLoan.isValid.
        if (!lerItemContactRelation.isValid(isShowHint)) {
            return false;
        }
        return true;
    }

    /**
     * @desc 获取关系校验结果
     */
    public boolean isRelationValid() {
        // Only checks that the relation row is not empty. No hint is shown.
        return !lerItemContactRelation.isEmpty();
    }
}

/*
 * Builds the user's column subscriptions from the shared temporary column state in AppValue, sends
 * them to the server for the logged-in user, and on success stores them locally and returns a
 * result. commitSubscribe collects entries from AppValue.tempColumnList, submitSubscribe sends
 * them, and saveSubscribeOrder logs analytics, replaces the stored order for the uid, copies the
 * temporary list into AppValue.ensubscriptColumnList and finishes the activity.
 * promptSaveIfChanged compares those two shared lists and, when they differ, asks the user whether
 * to save. The requesting and dialogShown flags stop the prompt from appearing while a request is
 * running or while a dialog is already up.
 */
package cn.com.obrafen.views;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import cn.com.obrafen.BaseActivity;
import cn.com.obrafen.api.ApiManager;
import cn.com.obrafen.model.AppValue;
import cn.com.obrafen.model.SubscribeOrderList;
import cn.com.obrafen.model.SubscribeOrderList.SubscribeColumn;
import cn.com.obrafen.model.TagInfoList.TagInfo;
import cn.com.obrafen.newtag.db.SubscribeOrderListDb;
import cn.com.obrafen.util.AnalyticsEvents;
import cn.com.obrafen.util.AppConfig;
import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.ValueParser;
import cn.com.drararel.unit.UserUtils;

import callback.DataCallback;
import app.model.ApiResult;
import app.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 栏目订阅选择页的基类，负责提交并保存用户的栏目订阅
 */
public abstract class BaseSelectColumnActivity extends BaseActivity {
    /**
     * Stored so it can be returned as the "PARENT" extra once the asynchronous save succeeds.
     */
    private String parentName = ""; // 父栏目名称

    /**
     * Set before the network call and cleared in its callback; while it is true,
     * promptSaveIfChanged does nothing.
     */
    private boolean requesting = false; // 正在提交请求
    /**
     * Cleared by the dialog's dismiss listener, or right away if creating or showing the dialog
     * throws.
     */
    private boolean dialogShown = false; // 弹框是否已显示

    /**
     * 提交所有订阅的栏目数据
     */
    public void commitSubscribe(String parent) {
        parentName = parent;
        List<SubscribeColumn> list = new ArrayList<SubscribeColumn>();
        for (TagInfo tagInfo : AppValue.tempColumnList.getList()) {
            // Entries whose isFix is 0 are skipped in this loop, but their subscribed children are
            // still picked up later from the child map.
            if (tagInfo.getIsFix() == 0) {
                continue;
            } else {
                // Only level-1 tags are taken here. A tag with children is added when
                // hasSubscribableChild, with ignoreFix true, finds any subscribed child that is
                // not a no-column entry; a tag without children is added only if it is subscribed
                // itself.
                if (tagInfo.getTagLevel() == 1) {
                    if (tagInfo.getColumnProperty().getNoColumn() == 1) {//无栏目
                        continue;
                    }
                    if (tagInfo.getHaveChildren() == 1) {
                        if (hasSubscribableChild(tagInfo,true)) {
                            // Top-level entries use their own name as both name and parent, which
                            // is how saveSubscribeOrder tells them apart from children.
                            list.add(new SubscribeColumn(tagInfo.getTagName(),
                                    tagInfo.getTagName(), 0));
                        }
                    } else {
                        if (tagInfo.getHasSubscribe() == 1) {
                            list.add(new SubscribeColumn(tagInfo.getTagName(),
                                    tagInfo.getTagName(), 0));
                        }
                    }
                }
            }
        }
        // With no child map entries, the top-level list is submitted as it is.
        if (AppValue.tempColumnList.getChildMap().isEmpty()) {
            submitSubscribe(list);
            return;
        }
        for (String key : AppValue.tempColumnList.getChildMap().keySet()) {
            // Each subscribed child is added under its own parent name, whatever its isFix value
            // or the state of its parent.
            for (TagInfo info : AppValue.tempColumnList.getChildMap().get(key)) {
                if (info.getHasSubscribe() == 1) {
                    list.add(new SubscribeColumn(info.getTagName(), info
                            .getParent(), 0));
                }
            }
        }
        submitSubscribe(list);
    }

    private void submitSubscribe(final List<SubscribeColumn> list) {
        final UserInfo userInfo = UserUtils.getLoginUser(this);
        // Without a logged-in user, nothing is sent and no progress dialog is shown.
        if (null == userInfo) return;

        showProgressDialog(true);
        requesting = true;
        ApiManager.getInstance(this).submitSubscribeColumns(
                userInfo.getUid(), userInfo.getToken(), list, new DataCallback() {

                    @Override
                    public void setData(Entry entry) {
                        showProgressDialog(false);
                        requesting = false;
                        // Result number 0 means success and leads to the save; any other number
                        // shows its description and keeps the activity open so the user can retry.
                        if (entry instanceof ApiResult) {
                            ApiResult result = (ApiResult) entry;
                            if (result.getNo() == 0) {
                                saveSubscribeOrder(userInfo.getUid(), list);
                            } else
                                showToast(result.getDesc());
                        }

                    }
                });

    }

    /**
     * 保存用户的订阅
     */
    private void saveSubscribeOrder(String uid, List<SubscribeColumn> list) {
        for (SubscribeColumn temp : list) {
            // Name equals parent only for top-level entries, so one analytics event is logged per
            // subscribed top-level column. It uses the cname of the first level-1 tag with that
            // name.
            if (TextUtils.equals(temp.getName(), temp.getParent())) {
                String name = temp.getName();
                for (TagInfo info : AppValue.tempColumnList.getList()) {
                    if (info.getTagLevel() == 1 && TextUtils.equals(info.getTagName(), name)) {
                        AnalyticsEvents.logSubscribeIssueName(
                                BaseSelectColumnActivity.this, info.getColumnProperty().getCname(), "");
                        break;
                    }
                }
            }
        }

        SubscribeOrderList order = new SubscribeOrderList();
        order.setAppId(AppConfig.getAppId());
        order.setUid(uid);
        order.setColumnList(list);

        // Deleting before adding leaves exactly one stored order for this uid.
        SubscribeOrderListDb.getInstance(BaseSelectColumnActivity.this).deleteByUid(uid);
        SubscribeOrderListDb.getInstance(BaseSelectColumnActivity.this).addEntry(order);
        // After this copy the saved snapshot matches the temporary list, so a later
        // promptSaveIfChanged sees no change.
        AppValue.ensubscriptColumnList = AppValue.tempColumnList.copy();
        Intent data = new Intent();
        data.putExtra("PARENT", parentName);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * 判断该栏目是否有可订阅的子栏目
     */
    public boolean hasSubscribableChild(TagInfo info, boolean ignoreFix) {
        // A tag with no entry in the child map has no subscribable child.
        if (!ValueParser.mapContainsKey(AppValue.tempColumnList.getChildMap(),
                info.getTagName()))
            return false;

        for (TagInfo temp : AppValue.tempColumnList.getChildMap().get(
                info.getTagName())) {
            // A child counts when it is subscribed and its noColumn is 0; with ignoreFix false it
            // must also have isFix 0. Example: hasSubscribe 1, noColumn 0, isFix 1 returns true
            // when ignoreFix is true and is skipped when it is false.
            if (temp.getHasSubscribe() == 1 && temp.getColumnProperty().getNoColumn()==0) {
                if (ignoreFix) { // 有订阅栏目 就可以
                    return true;
                } else {
                    if (temp.getIsFix() == 0) { // 在可选订阅中
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /*
     * 弹出订阅提示对话框，如果订阅有变化
     */
    protected boolean promptSaveIfChanged(String parent) {
        // Returning false means no dialog was opened, so the caller can continue; true means the
        // dialog now decides between saving and leaving.
        if (requesting || dialogShown) return false;
        if (AppValue.ensubscriptColumnList.checkStatusIsSame(AppValue.tempColumnList))
            return false;
        this.showSubscribeTipDialog(parent);
        return true;
    }

    /**
     * 弹出订阅提示对话框
     */
    private void showSubscribeTipDialog(final String parent) {
        // Set before building the dialog so a repeated call is blocked at once.
        dialogShown = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.StringRes.subscribe_tip_title);
        builder.setMessage(R.StringRes.subscribe_tip_message);
        builder.setPositiveButton(R.StringRes.subscribe_save,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Saving runs the full submit again, and the activity finishes only if the
                        // server reports success.
                        commitSubscribe(parent);
                    }

                });

        builder.setNegativeButton(cn.com.obrafen.ResourceIds.StringRes.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (null != dialog) {
                            dialog.dismiss();
                        }
                        // Leaving closes the activity without submitting and without setting a
                        // result here.
                        BaseSelectColumnActivity.this.finish();
                    }

                });
        try {
            AlertDialog tipDialog = builder.create();
            tipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialogShown = false;
                }
            });
            tipDialog.show();
        } catch (Exception e) {
            dialogShown = false;
            e.printStackTrace();
        }
    }

    /**
     * Intentionally empty override.
     */
    @Override
    public void onErrorClicked() {
        // not handle
    }
}

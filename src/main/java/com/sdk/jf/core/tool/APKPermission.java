/*
 * Runtime-permission helpers for an Activity. verifyStoragePermissions drives the only full flow.
 * On Android M and later it checks write-storage access, and if it is missing it records this
 * instance in a static field and requests both storage permissions with REQUEST_EXTERNAL_STORAGE.
 * The Activity must forward its onRequestPermissionsResult to the static method here, which clears
 * the pending instance and calls the permit or reject callback. The location, contacts, SMS and
 * phone methods only request permissions, with no result routing here. The contacts and SMS
 * methods call the address-book callback only when access is already granted. reOpenPermissonAsk
 * sends the user to the app's settings page.
 */
package com.sdk.jf.core.tool;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.PermissionChecker;

import com.sdk.jf.core.R;

public class APKPermission {
    public static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Both storage permissions are requested together, and the answer counts as granted only if
     * every one is granted.
     */
    public static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Either callback may be null; each call site checks before calling.
     */
    private onPermissonPermitCallback permitCallback;
    private onPermissonRejectCallback rejectCallback;
    /**
     * 正在等待用户回答的存储权限请求，回答由 onRequestPermissionsResult 转交.
     */
    private static APKPermission asking;

    public void setOnPermissonPermitCallback(onPermissonPermitCallback permiton) {
        this.permitCallback = permiton;
    }

    public void setOnPermissonRejectCallback(onPermissonRejectCallback rejecton) {
        this.rejectCallback = rejecton;
    }

    public interface onPermissonPermitCallback {
        void Permited();
    }

    public interface onPermissonRejectCallback {
        void Rejected();
    }

    /**
     * 检查存储权限，未授予时发起请求，并通过回调通知结果.
     */
    public void verifyStoragePermissions(Activity activity) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permission = ActivityCompat.checkSelfPermission(activity,
                    "android.permission.WRITE_EXTERNAL_STORAGE");

            if (permission != PackageManager.PERMISSION_GRANTED) {

                // Static so the static result handler, called from the Activity with no reference
                // to this object, can reach it. Only one request is tracked, and a newer request
                // replaces an older unanswered one.
                asking = this;
                ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE,
                        REQUEST_EXTERNAL_STORAGE);

            } else {
                // Already granted: the permit callback runs at once and no dialog is shown.
                if (permitCallback != null)
                    permitCallback.Permited();

            }
        } else if (permitCallback != null) {
            // Below Android M, permissions are granted at install time, so this is treated as
            // permitted.
            permitCallback.Permited();
        }


    }

    /**
     * 用户对存储权限请求的回答，由发起请求的 Activity 在 onRequestPermissionsResult 中转交，再通过回调通知.
     */
    public static void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        APKPermission permission = asking;
        // Other request codes, or a result with no pending request, are ignored.
        if (requestCode != REQUEST_EXTERNAL_STORAGE || permission == null) {
            return;
        }
        // Cleared before the callbacks run, so a repeated result for the same request does
        // nothing.
        asking = null;
        // An empty result array, as when a request is interrupted, counts as rejected. Example:
        // {GRANTED, DENIED} gives false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted = granted && result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            if (permission.permitCallback != null)
                permission.permitCallback.Permited();
        } else if (permission.rejectCallback != null) {
            permission.rejectCallback.Rejected();
        }
    }


    private static final int WRITE_COARSE_LOCATION_REQUEST_CODE = 1;

    //获取位置信息权限
    public static void getLocation(Activity activity) {

        // Only requests; nothing here is notified of the answer, which goes to the Activity's own
        // result handler.
        if (ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION")
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{"android.permission.ACCESS_COARSE_LOCATION"}, WRITE_COARSE_LOCATION_REQUEST_CODE);
        }


    }

    //短信权限请求码
    public static final int REQUEST_CODE_SMS = 9999;

    /**
     * Each method is called only when its permission was already granted at check time, not after
     * a request dialog.
     */
    public interface OnAddressBookCallBack {
        void contactsPermit();

        void smsPermit();
    }

    private OnAddressBookCallBack addressBookCallBack;

    public void setOnAddressBookCallBack(OnAddressBookCallBack addressBookCallBack) {
        this.addressBookCallBack = addressBookCallBack;
    }

    //获取通讯录权限
    public void getContact(Activity activity, int readContactsCode) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            // The request code comes from the caller, who must match it in the Activity's result
            // handler.
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_CONTACTS"}, readContactsCode);

        } else if (addressBookCallBack != null) {
            addressBookCallBack.contactsPermit();
        }
    }


    public void checkSelfPermissionForSMS(Activity activity) {
        // PermissionChecker is used here, while the contacts and phone methods use ContextCompat.
        if (PermissionChecker.checkSelfPermission(activity, Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.SEND_SMS}, REQUEST_CODE_SMS);
        } else if (addressBookCallBack != null) {
            addressBookCallBack.smsPermit();
        }
    }

    //获取手机信息权限
    public void requestPermissionsReadPhone(Activity context, int readPhoneCode) {
        // No callback in either branch; the caller learns the answer only through its own result
        // handling.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.READ_PHONE_STATE}, readPhoneCode);

        }


    }


    //当权限一次被禁止，弹dialog框提示，直接跳转设置界面
    public void reOpenPermissonAsk(final Activity activity, String des) {


        // The positive button, labelled with the cancel string, only dismisses. The negative
        // button, labelled with the settings string, opens this app's settings page.
        new AlertDialog.Builder(activity).setTitle(activity.getResources().getString(R.string.open_permission)).setMessage(des).setPositiveButton(activity.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }).setNegativeButton(activity.getResources().getString(R.string.to_set), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A "package" URI with this app's package name opens its application details
                // screen.
                Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(localIntent);

            }
        }).setCancelable(true).create().show();
    }

}

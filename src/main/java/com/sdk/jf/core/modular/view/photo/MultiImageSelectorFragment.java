/*
 * Gallery grid fragment. onCreateView reads the limit, mode and camera flag from the arguments,
 * seeds selected with any defaults, and loads image paths from MediaStore newest first into a
 * 3-column grid. When showCamera is on, cell 0 is the camera, so image indices shift by one. Taps
 * go to openCamera or selectImage, which updates selected and reports to the host through
 * Callback. A camera shot is written to mTmpFile and, when the result arrives, either reported or
 * deleted.
 */
package com.sdk.jf.core.modular.view.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sdk.jf.core.R;
import com.sdk.jf.core.mvp.v.toast.ToastView;

import java.io.File;
import java.util.ArrayList;

/**
 * 相册图片网格（最新的在前），第一格可拍照；单选时点一张即返回，多选时打勾，最多 max_select_count 张。
 * 结果经 Callback 交给宿主 MultiImageSelectorActivity。
 */
public class MultiImageSelectorFragment extends Fragment {

    /**
     * Matched in onActivityResult to recognise the camera's result.
     */
    private static final int REQUEST_CAMERA = 100;

    private Callback mCallback;
    private int maxCount;
    private int mode;
    private boolean showCamera;
    private ArrayList<String> images = new ArrayList<>();
    private ArrayList<String> selected = new ArrayList<>();
    private BaseAdapter mAdapter;
    /**
     * File the camera writes into; replaced on every openCamera.
     */
    private File mTmpFile;

    public interface Callback {
        void onSingleImageSelected(String path);

        void onImageSelected(String path);

        void onImageUnselected(String path);

        void onCameraShot(File imageFile);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement Callback, otherwise this cast throws ClassCastException.
        mCallback = (Callback) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Missing keys fall back to 9 images, multi mode and the camera cell shown; the arguments
        // Bundle itself must be present.
        maxCount = args.getInt(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 9);
        mode = args.getInt(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_MULTI);
        showCamera = args.getBoolean(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true);
        ArrayList<String> defaults = args.getStringArrayList(MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST);
        if (defaults != null) {
            selected.addAll(defaults);
        }
        loadImages();

        GridView grid = new GridView(getActivity());
        grid.setNumColumns(3);
        grid.setHorizontalSpacing(4);
        grid.setVerticalSpacing(4);
        grid.setAdapter(mAdapter = new ImageGridAdapter());
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (showCamera && position == 0) {
                    openCamera();
                } else {
                    // With the camera cell shown, tapping cell 4 selects images[3].
                    selectImage(images.get(showCamera ? position - 1 : position));
                }
            }
        });
        return grid;
    }

    /**
     * 读取相册中的全部图片路径
     */
    private void loadImages() {
        Cursor cursor = null;
        try {
            // Only the file path column is read, sorted by DATE_ADDED descending so the newest
            // images come first.
            cursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                // Rows with a null path are skipped.
                if (cursor.getString(0) != null) {
                    images.add(cursor.getString(0));
                }
            }
        } catch (SecurityException e) {
            // Without storage permission the grid stays empty apart from any camera cell.
            new ToastView(getActivity(), "没有读取相册的权限").show();
        } finally {
            // Closed in finally so the cursor is released even after an exception.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void selectImage(String path) {
        // Single mode returns the path at once and never touches selected or the limit.
        if (mode == MultiImageSelectorActivity.MODE_SINGLE) {
            mCallback.onSingleImageSelected(path);
            return;
        }
        // remove returns true for an already-selected path, so deselecting works even when the
        // limit is reached.
        if (selected.remove(path)) {
            mCallback.onImageUnselected(path);
        } else if (selected.size() >= maxCount) {
            new ToastView(getActivity(), "最多只能选择" + maxCount + "张图片").show();
            return;
        } else {
            selected.add(path);
            mCallback.onImageSelected(path);
        }
        // Redraws the grid so check marks match selected.
        mAdapter.notifyDataSetChanged();
    }

    private void openCamera() {
        // Named by the current time in the app's external pictures folder.
        mTmpFile = new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            // The authority must match a FileProvider declared by the app. A failing getUriForFile
            // or a missing camera app both end in the toast below.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getActivity(), "com.jf.lk.FileProvider", mTmpFile));
            // Lets the camera app write through the content URI.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (Exception e) {
            new ToastView(getActivity(), "无法打开相机").show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The null check ignores a result when no shot was started in this fragment instance.
        if (requestCode == REQUEST_CAMERA && mTmpFile != null) {
            if (resultCode == Activity.RESULT_OK) {
                mCallback.onCameraShot(mTmpFile);
            } else {
                // A cancelled shot leaves an empty file, which is removed here.
                mTmpFile.delete();
            }
        }
    }

    private class ImageGridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // The extra cell is the camera entry.
            return images.size() + (showCamera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each cell is built in code: child 0 is the picture and child 1 the check mark at the
            // top right. The code below depends on that child order.
            if (convertView == null) {
                SquareFrameLayout item = new SquareFrameLayout(getActivity());
                ImageView image = new ImageView(getActivity());
                item.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                item.addView(new ImageView(getActivity()), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
                convertView = item;
            }
            ImageView image = (ImageView) ((ViewGroup) convertView).getChildAt(0);
            ImageView check = (ImageView) ((ViewGroup) convertView).getChildAt(1);
            if (showCamera && position == 0) {
                // Cancels any Glide load still targeting a recycled view, so an old photo cannot
                // land on the camera cell.
                Glide.clear(image);
                image.setScaleType(ImageView.ScaleType.CENTER);
                image.setImageResource(R.mipmap.add_photo);
                check.setVisibility(View.GONE);
                return convertView;
            }
            String path = images.get(showCamera ? position - 1 : position);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(MultiImageSelectorFragment.this).load(new File(path)).placeholder(R.mipmap.placeholder_icon).centerCrop().into(image);
            // The check mark is hidden in single mode.
            check.setVisibility(mode == MultiImageSelectorActivity.MODE_MULTI ? View.VISIBLE : View.GONE);
            check.setImageResource(selected.contains(path) ? R.mipmap.select_icon_theme : R.mipmap.select_icon_normal);
            return convertView;
        }
    }
}

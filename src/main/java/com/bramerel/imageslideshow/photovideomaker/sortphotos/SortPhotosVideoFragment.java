/*
 * Shows the chosen photos in a two-column grid where they can be reordered by dragging, and
 * tapping a photo's edit action opens the photo editor. Edited results and whole-list reloads come
 * back as EventBus messages in onMessageEvent, which replace entries in the shared photos list and
 * hand it to the adapter again. The Done button reads the adapter's current order. In edit mode it
 * posts that list back and finishes. Otherwise it asks for an aspect ratio in a top-sheet dialog
 * and then starts the video editor. setPhotos and setEditMode must run before initView and before
 * Done for their values to take effect.
 */
package com.bramerel.imageslideshow.photovideomaker.sortphotos;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager.LayoutParams;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bramerel.imageslideshow.photovideomaker.R;
import com.bramerel.imageslideshow.photovideomaker.customview.topsheet.TopSheetDialog;
import com.bramerel.imageslideshow.photovideomaker.photoeditor.PhotoEditorVideoActivity;
import com.bramerel.imageslideshow.photovideomaker.videoeditor.VideoEditorVideoActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.EditPhotoInfo;
import unnamed.MyPhoto;
import unnamed.BaseFragment;
import unnamed.ItemMoveCallback;
import unnamed.MessageEvent;
import unnamed.PhotoItem;

public class SortPhotosVideoFragment extends BaseFragment implements SortPhotosAdapter.OnItemEditListener {
    /**
     * Created in initView over the photos list, with this fragment as its edit listener.
     */
    public SortPhotosAdapter adapter;
    @BindView(R.id.rvSortImage)
    public RecyclerView rvSortImage;
    /**
     * Selects the Done branch: true posts the list and closes the activity, false opens the ratio
     * dialog.
     */
    public boolean editMode;
    public static String IS_ADD_IMAGE_KEY = "KEY_IS_ADD_IMAGE";
    public static String ADD_IMAGE_KEY = "KEY_ADD_IMAGE";
    public static SortPhotosVideoFragment newInstance(ArrayList<MyPhoto> photos, boolean isAddImage) {
        Bundle arguments = new Bundle();

        SortPhotosVideoFragment fragment = new SortPhotosVideoFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    public View rootView;
    public ItemTouchHelper itemTouchHelper;
    /**
     * Holds MyPhoto entries as Objects. setPhotos and the reload and update events replace it, and
     * "EDIT PHOTO" replaces single entries in it.
     */
    public ArrayList<Object> photos;

    public SortPhotosVideoFragment() {
        photos = new ArrayList<>();
        editMode = false;
    }

    /**
     * Holds one of "1:1", "4:3" or "9:16". It survives across dialog openings because
     * showRatioDialog highlights whatever value is stored here.
     */
    public String ratio = "1:1";

    @Override
    public int getLayoutId() {
        return R.layout.frm_sort_photos;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Passing this makes a tap on a photo's edit action call onItemEdit.
        adapter = new SortPhotosAdapter(
                getContext(),
                (List) photos,
                this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        rvSortImage.setLayoutManager(gridLayoutManager);
        rvSortImage.setAdapter(adapter);
        rootView = view;

        // ItemMoveCallback drives drag-and-drop on the adapter, so the adapter's item order, not
        // the photos field, is the order that Done sends.
        ItemTouchHelper.Callback callback = new ItemMoveCallback(adapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(rvSortImage);
    }

    /**
     * Kept in a field so that the dialog's buttons and onDestroy can dismiss it. It is null until
     * showRatioDialog runs.
     */
    public TopSheetDialog dialog;

    private void selectRatio11(View rootView, View v) {
        updateRatioSelection("1:1", rootView, R.drawable.bg_ratio_selected, R.drawable.bg_ratio_normal, R.drawable.bg_ratio_normal);
    }

    private void selectRatio43(View rootView, View v) {
        updateRatioSelection("4:3", rootView, R.drawable.bg_ratio_normal, R.drawable.bg_ratio_selected, R.drawable.bg_ratio_normal);
    }

    private void selectRatio916(View rootView, View v) {
        updateRatioSelection("9:16", rootView, R.drawable.bg_ratio_normal, R.drawable.bg_ratio_normal, R.drawable.bg_ratio_selected);
    }

    /**
     * Stores the ratio and gives each of the three option views its background. Callers pass the
     * selected drawable only for the chosen option, so "4:3" gives tv43 bg_ratio_selected while
     * tv11 and tv916 get bg_ratio_normal.
     */
    public final void updateRatioSelection(String ratioValue, View rootView, int ratio11, int ratio43, int ratio916) {
        this.ratio = ratioValue;
        rootView.findViewById(R.id.tv11).setBackgroundResource(ratio11);
        rootView.findViewById(R.id.tv43).setBackgroundResource(ratio43);
        rootView.findViewById(R.id.tv916).setBackgroundResource(ratio916);
    }

    private void dismissDialog(View view) {
        dialog.dismiss();
    }

    /**
     * The dialog is dismissed first because openVideoEditor finishes the host activity.
     */
    private void dismissAndEdit(ArrayList<MyPhoto> photos, View view) {
        dialog.dismiss();
        openVideoEditor(photos);
    }

    public final void openVideoEditor(ArrayList<MyPhoto> photos) {
        // The ratio passed on is whatever was last chosen in the dialog, or "1:1" if it was never
        // changed.
        VideoEditorVideoActivity.start(this.getContext(), photos, ratio);
        // The create-mode picker closes: the editor reopens one in edit mode when the photos are to change.
        requireActivity().finish();
    }

    @Override
    public void onDestroy() {
        // A dialog still showing when its host goes away would leak its window, so it is closed
        // here.
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);

        if (event.message.equals("EDIT PHOTO")) {
            // The event data must be an EditPhotoInfo whose position indexes photos. An
            // out-of-range position throws.
            EditPhotoInfo infoEdit = (EditPhotoInfo) event.data;
            MyPhoto myPhoto = (MyPhoto) photos.get(infoEdit.position);

            long idPhotoEdit = myPhoto.getId();
            String titlePhotoEdit = myPhoto.getTitle();
            String uriPhotoEdit = myPhoto.getUri();
            String pathPhotoEdit = myPhoto.getPath();
            // Builds a new MyPhoto with the same id, title, uri and path and adds the edit data.
            // onItemEdit then opens that edit data the next time this photo is edited.
            MyPhoto myPhotoNew = new MyPhoto(idPhotoEdit, titlePhotoEdit, uriPhotoEdit, pathPhotoEdit);
            myPhotoNew.setEditData(infoEdit.editData);

            photos.set(infoEdit.position, myPhotoNew);
            adapter.setItems((List) photos);
        } else if (event.message.equals("RELOAD_SORT_PHOTO") || event.message.equals("UPDATE_LISTPHOTO_MAIN")) {
            // Replaces the whole list with the event's data through an unchecked cast, so the data
            // must be a list.
            photos = (ArrayList<Object>) event.data;
            adapter.setItems((List) photos);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @OnClick({R.id.ivBack, R.id.ivDone})
    public void onViewClicked(View v) {
        switch (v.getId()) {

            case R.id.ivBack:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.ivDone: {
                // Copies the adapter's items so the result follows any drag reordering.
                ArrayList<Object> listPhotoNew = new ArrayList<>(adapter.getItems());

                ArrayList<MyPhoto> listSend = new ArrayList<>();
                // Only MyPhoto items are kept, so [photo a, other, photo b] becomes [a, b].
                for (int i = 0; i < listPhotoNew.size(); i++) {
                    if (listPhotoNew.get(i) instanceof MyPhoto) {
                        listSend.add((MyPhoto) listPhotoNew.get(i));
                    }
                }
                if (editMode) {
                    EventBus.getDefault().post(new MessageEvent("UPDATE_LISTPHOTO_MAIN", listSend));

                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                } else {
                    showRatioDialog(listSend);
                }

                break;
            }
        }
    }

    @SuppressLint("InflateParams")
    public final void showRatioDialog(ArrayList<MyPhoto> photos) {
        // A fragment with no context has no host to inflate into, so no dialog is shown.
        if (getContext() == null) {
            return;
        }
        dialog = new TopSheetDialog(getContext());
        dialog.getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
        View rootView = getLayoutInflater().inflate(R.layout.dialog_ratio, null);

        // Highlights the stored ratio when the dialog opens. A value outside the three options
        // leaves every option unhighlighted.
        if (ratio.equals("1:1")) {
            updateRatioSelection("1:1", rootView, R.drawable.bg_ratio_selected, R.drawable.bg_ratio_normal, R.drawable.bg_ratio_normal);
        } else if (ratio.equals("4:3")) {
            updateRatioSelection("4:3", rootView, R.drawable.bg_ratio_normal, R.drawable.bg_ratio_selected, R.drawable.bg_ratio_normal);
        } else if (ratio.equals("9:16")) {
            updateRatioSelection("9:16", rootView, R.drawable.bg_ratio_normal, R.drawable.bg_ratio_normal, R.drawable.bg_ratio_selected);
        }

        rootView.findViewById(R.id.tv11).setOnClickListener(v -> selectRatio11(rootView, v));
        rootView.findViewById(R.id.tv43).setOnClickListener(v -> selectRatio43(rootView, v));
        rootView.findViewById(R.id.tv916).setOnClickListener(v -> selectRatio916(rootView, v));
        rootView.findViewById(R.id.ivBack).setOnClickListener(v -> dismissDialog(v));
        // The listener keeps the filtered list from Done, and that list goes to the video editor.
        rootView.findViewById(R.id.btnDone).setOnClickListener(v -> dismissAndEdit(photos, v));

        dialog.setContentView(rootView);
        dialog.show();
    }

    /** The photo editor opens on the photo (its edited copy once there is one); its Done comes back as "EDIT PHOTO". */
    @Override
    public void onItemEdit(PhotoItem item, int position) {
        // The cast requires every adapter item to be a MyPhoto.
        String editData = ((MyPhoto) item).getEditData();
        PhotoEditorVideoActivity.start(getContext(), editData != null ? editData : item.getPath(), position);
    }

    /**
     * Must be set before Done is tapped because onViewClicked reads it at click time.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * This only replaces the field. The adapter sees the new list only if the call happens before
     * initView.
     */
    public void setPhotos(ArrayList<MyPhoto> photos) {
        // The constructor sets photos, so it is null only after a reload event carried null data.
        // In that case this call changes nothing.
        if (this.photos != null) {
            // shares the caller's list rather than copying it
            this.photos = (ArrayList<Object>) (ArrayList) photos;
        }
    }
}

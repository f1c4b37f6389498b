/*
 * Displays the images attached to one chat message as a list of bubble-masked thumbnails. The
 * owning MessageAdapter must supply the message through setChatMessage, and the single-image mask
 * through setMaskId, before rows are bound. It is also asked whether the bubble rounds at top or
 * bottom and for every asset in the conversation. Each holder sizes its ImageView from the asset's
 * dimensions, loads a local file or a remote URI with Picasso and clips it with a mask chosen by
 * the asset's position. A tap opens the image slider at this asset; a long press shows a popup
 * offering only a save action.
 */
package com.belredex.allysian.ui.chat.conversations;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.AssetData;
import com.belredex.allysian.data.entities.ChatMessage;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.downloadimage.Utils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

import jp.wasabeef.picasso.transformations.MaskTransformation;

class AssetAdapter extends BaseAdapter<AssetData, BaseHolder> {
    /**
     * Target width in dp. It is converted to pixels both for the view-height calculation and for
     * Picasso's resize.
     */
    private final int IMAGE_WIDTH = 200;
    private MessageAdapter messageAdapter;
    private int maskId;
    /**
     * Must be set before any row binds, since getMaskId reads its asset list, flags and sender
     * side.
     */
    private ChatMessage chatMessage;

    AssetAdapter(LayoutInflater inflater, MessageAdapter messageAdapter) {
        super(inflater);
        this.messageAdapter = messageAdapter;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_asset_image, parent, false);
        return new AssetDataHolder(view);
    }

    void setMaskId(int maskId) {
        this.maskId = maskId;
    }

    void setChatMessage(ChatMessage chatMessage) {
        this.chatMessage = chatMessage;
    }

    /**
     * Picks the mask drawable for one asset, and a lone asset uses the mask given by setMaskId.
     * With several assets, the first gets a top mask when isRoundTop holds. The last gets a bottom
     * mask when isRoundBottom holds, using the arrow variant if show_arrow is set. Every other
     * asset gets the flat none mask, and each choice comes in an outbound or inbound version
     * picked by isMe. Example: three outbound assets with isRoundBottom true and show_arrow false
     * give index 1 outboundbubble_none and index 2 outboundbubble_bottom.
     */
    private int getMaskId(AssetData assetData) {
        //only 1 file ? get a mask corresponding data maskId of #ChatMessage
        if (chatMessage.data.assets.size() == 1) return maskId;
        //many file with many positions
        int indexOfAsset = chatMessage.data.assets.indexOf(assetData);
        maskId = chatMessage.isMe() ? R.drawable.img_chat_outboundbubble_none : R.drawable.img_chat_inboundbubble_none;
        if (indexOfAsset == 0) {
            if (messageAdapter.isRoundTop(chatMessage)) {
                //Top corner but this has more than 1 file
                maskId = chatMessage.isMe() ? R.drawable.img_chat_outboundbubble_top : R.drawable.img_chat_inboundbubble_top;
            }
        } else if (indexOfAsset == chatMessage.data.assets.size() - 1) {
            if (messageAdapter.isRoundBottom(chatMessage)) {
                //bottom corner but this has more than 1 file
                if (chatMessage.flags.show_arrow)
                    maskId = chatMessage.isMe() ? R.drawable.img_chat_outboundbubble_arrow_bottom : R.drawable.img_chat_inboundbubble_arrow_bottom;
                else
                    maskId = chatMessage.isMe() ? R.drawable.img_chat_outboundbubble_bottom : R.drawable.img_chat_inboundbubble_bottom;
            }
        }
        return maskId;
    }

    /**
     * Rebinds just the last row so its mask is recomputed, since the last asset's mask depends on
     * isRoundBottom and show_arrow.
     */
    void notifyLastItem(){
        notifyItemChanged(getItemCount() - 1);
    }

    class AssetDataHolder extends BaseHolder<AssetData> {
        @BindView(R.id.item_asset_image)
        ImageView imageView;
        private AssetData data;

        AssetDataHolder(View itemView) {
            super(itemView);

        }

        @Override
        public void bindData(final AssetData assetData) {
            data = assetData;

            if (assetData != null) {

                int height = 0;
                // Keeps the asset's aspect ratio at the fixed width. At density 2.0 the width is
                // 400 px, so a 1000×500 asset gives 400 / 1000 × 500 = 200 px. If either dimension
                // is missing, the height stays 0 and the layout height is left unchanged.
                if (assetData.height > 0 && assetData.width > 0) {
                    float multiple = (Resources.getSystem().getDisplayMetrics().density * IMAGE_WIDTH);
                    height = (int) (multiple / assetData.width * assetData.height);
                    imageView.getLayoutParams().height = height;
                }

                //Show image loading until image loaded is ok
                if (imageView != null) {
                    imageView.setImageResource(R.drawable.bg_image_loading);
                }

                Context context = itemView.getContext();
                // A local file is used only when the asset is flagged local and has a path.
                // noPlaceholder keeps the loading drawable set above visible until the bitmap
                // arrives.
                if (assetData.is_local && !TextUtils.isEmpty(assetData.local_path)) {
                    Picasso.with(context)
                            .load(new File(assetData.local_path))
                            .noPlaceholder()
                            .resize(UIUtils.dpToPx(IMAGE_WIDTH), height)
                            .transform(new MaskTransformation(context, getMaskId(assetData)))
                            .into(imageView);
                } else {
                    // Remote images prefer the medium-size file name and fall back to the full
                    // file name when it is empty; both are resolved by AWSUtils.getUri with the
                    // same file_path.
                    Uri fileUri = AWSUtils.getUri(assetData.file_path, assetData.file_name);
                    Uri fileNameMedUri = TextUtils.isEmpty(assetData.file_name_med) ? fileUri
                            : AWSUtils.getUri(assetData.file_path, assetData.file_name_med);

                    Picasso.with(context)
                            .load(fileNameMedUri)
                            .noPlaceholder()
                            .resize(UIUtils.dpToPx(IMAGE_WIDTH), height)
                            .transform(new MaskTransformation(context, getMaskId(assetData)))
                            .centerCrop()
                            .into(imageView);
                }

                imageView.setOnClickListener(v -> {
                    //Open conversation_image slider
                    List<AssetData> assetDataList = messageAdapter.getAllAssets();
                    // The position is looked up among all assets the MessageAdapter returns, not
                    // just this message's, so the slider opens at this asset within that full
                    // list. indexOf gives -1 if the asset is absent.
                    int pos = assetDataList.indexOf(assetData);
                    Navigator.openImageSliderActivity(imageView.getContext(), assetDataList, pos);
                });

                imageView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Chooses the same file name as the remote load: the medium version when
                        // present, otherwise the full file. Returning true consumes the long press
                        // so it does not also fire the tap handler.
                        showPopupWindows(v, assetData.file_path, TextUtils.isEmpty(assetData.file_name_med) ? assetData.file_name : assetData.file_name_med);
                        return true;
                    }
                });

            }

        }

        /**
         * Reuses the chat tooltip layout but hides edit, delete, copy and their three dividers, so
         * only Save remains. It then shows the popup 40 dp above the pressed view's top-left
         * corner. The popup takes focus and is dismissed by touches outside it.
         */
        private void showPopupWindows(View popupView, String absolutePath, String file_name_med){
            LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
            View layout = inflater.inflate(R.layout.view_tooltip_chat, null);

            PopupWindow mPopupWindow = new PopupWindow(
                    layout, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true
            );

            int[] location = new int[2];
            // Window coordinates of the pressed view's top-left corner, used as the popup anchor.
            popupView.getLocationInWindow(location);

            // Set an empty background drawable
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

            // Let touches outside the popup window dismiss it
            mPopupWindow.setOutsideTouchable(true);

            View tvEdit = layout.findViewById(R.id.tooltip_chat_edit);
            View tvDelete = layout.findViewById(R.id.tooltip_chat_delete);
            View tvCopy = layout.findViewById(R.id.tooltip_chat_copy);
            View tvSave = layout.findViewById(R.id.tooltip_chat_save);
            tvSave.setOnClickListener(v -> {
                // Save needs an Activity, taken from the context of the image view's parent, so
                // that context must be an Activity. It passes the path and chosen name to
                // saveImageToLocal and then closes the popup.
                Utils.saveImageToLocal((Activity) ((View) imageView.getParent()).getContext(), absolutePath, file_name_med);
                mPopupWindow.dismiss();
            });
            // Converts 40 dp to pixels for this screen; at density 3.0 this is 120 px, the amount
            // the popup is lifted above the view.
            int offset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, itemView.getContext().getResources().getDisplayMetrics());
            tvDelete.setVisibility(View.GONE);
            tvEdit.setVisibility(View.GONE);
            tvCopy.setVisibility(View.GONE);
            layout.findViewById(R.id.tooltip_divisor1).setVisibility(View.GONE);
            layout.findViewById(R.id.tooltip_divisor2).setVisibility(View.GONE);
            layout.findViewById(R.id.tooltip_divisor3).setVisibility(View.GONE);
            // Show the popup just above the touched view
            mPopupWindow.showAtLocation(
                    popupView,
                    Gravity.NO_GRAVITY,
                    location[0],
                    location[1] - offset);
        }
    }
}

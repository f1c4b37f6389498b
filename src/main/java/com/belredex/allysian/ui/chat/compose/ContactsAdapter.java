/*
 * Shows selectable contact rows with a checkbox, avatar, name and location; a tap toggles the
 * item's isSelected flag, updates the checkbox and tells the SelectedContactListener. The
 * selection state lives on each ChatContactItem, so it survives row recycling. The paging values
 * isNext and totalItem decide which position getItemViewType reports as the footer.
 */
package com.belredex.allysian.ui.chat.compose;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.ChatContactItem;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.AWSUtils;

public class ContactsAdapter extends BaseAdapter<ChatContactItem, BaseHolder> {
  private static int TYPE_ITEM = 1;
  private static int TYPE_FOOTER = 2;

  private SelectedContactListener listener;

  public ContactsAdapter(LayoutInflater inflater, SelectedContactListener listener) {
    super(inflater);
    this.listener = listener;
  }

  @Override
  public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view;
    // attachToRoot is false because RecyclerView attaches the row itself.
    view = inflater.inflate(R.layout.item_chat_select_contact, parent, false);
    return new ViewHolder(view);
  }

  public interface SelectedContactListener {
    void selectedContact(ChatContactItem entity);
    void unSelectedContact(ChatContactItem contact);
  }

  public class ViewHolder extends BaseHolder<ChatContactItem> {
    @BindView(R.id.imvCheckBox)
    ImageView imvCheckBox;

    @BindView(R.id.imvAvatar)
    ImageView imvAvatar;

    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.tvLocation)
    TextView tvLocation;

    ChatContactItem contactItem;

    public ViewHolder(View view) {
      super(view);
      // Tint is applied once per holder when it is created, so rebinding does not re-tint an
      // existing row.
      setColorIconSettings();
    }

    @Override
    public void bindData(ChatContactItem entity) {
      super.bindData(entity);
      // The item is stored so the click listener toggles whichever item is currently bound, since
      // holders are reused for other positions.
      this.contactItem = entity;

      // The checkbox image is taken from the stored flag, so a recycled row shows its new item's
      // state.
      if (contactItem.isSelected) {
        imvCheckBox.setImageResource(R.drawable.icn_contacts_checkbox_selected);
      } else {
        imvCheckBox.setImageResource(R.drawable.icn_contacts_checkbox);
      }

      UserEntity user = contactItem.user;
      if (user != null) {
        tvName.setText(user.first_name + " " + user.last_name);
        tvLocation.setText(user.location);
        AWSUtils.displayUserThumbnail(itemView.getContext(), imvAvatar, entity.user);
      } else {
        tvName.setText("");
        tvLocation.setText("");
        imvAvatar.setImageDrawable(null);
      }
    }

    @Override
    public void bindEvent() {
      super.bindEvent();

      // The flag is changed on the item itself; the image is updated directly instead of
      // rebinding. Both selecting branches do the same steps.
      itemView.setOnClickListener(view -> {
        if (contactItem.isSelected) {
          contactItem.isSelected = false;
          imvCheckBox.setImageResource(R.drawable.icn_contacts_checkbox);
          if (listener != null) {
            listener.unSelectedContact(contactItem);
          }
        } else if (itemView.getContext() instanceof ComposeChatActivity) {
          contactItem.isSelected = true;
          imvCheckBox.setImageResource(R.drawable.icn_contacts_checkbox_selected);
          if (listener != null) {
            listener.selectedContact(contactItem);
          }
        } else {
          contactItem.isSelected = true;
          imvCheckBox.setImageResource(R.drawable.icn_contacts_checkbox_selected);
          if (listener != null) {
            listener.selectedContact(contactItem);
          }
        }
      });
    }

    public void setColorIconSettings() {
      // The color comes from a static presenter that may be absent; in that case, or if no color
      // is set, the icon keeps its own colors. Color.parseColor throws on a string it cannot
      // parse.
      if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
        String color = WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
        if (color != null) {
          imvCheckBox.setColorFilter(Color.parseColor(color));
        }
      }
    }
  }

  private boolean isNext;
  private int totalItem;

  public void setIsNext(boolean isNext) {
    this.isNext = isNext;
  }

  public boolean isNext() {
    return isNext;
  }

  /**
   * Writes the same flag as setIsNext.
   */
  public void setNext(boolean isNext) {
    this.isNext = isNext;
  }

  @Override
  public int getItemViewType(int position) {
    // The footer is one position past the last item, and only when no more pages exist; with
    // totalItem 20 and isNext false, position 20 is the footer, while with isNext true every
    // position is an item.
    if (!isNext && totalItem > 0 && position == totalItem) {
      return TYPE_FOOTER;
    }
    return TYPE_ITEM;
  }

  public void setTotalItem(int totalItem) {
    this.totalItem = totalItem;
  }

  public int getTotalItem() {
    return totalItem;
  }
}

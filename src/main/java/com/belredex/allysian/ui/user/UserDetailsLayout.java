/*
 * Row of user action icons for friend state, add, block, call, chat, tag and admin, which forwards
 * taps to a Listener. After inflation it binds the icons and reads white-label settings to decide
 * which icons are visible. It also tints every icon with the branding color once that color
 * arrives. showFriendStatus switches the animator to the child for the friend state and rechecks
 * whether adding contacts is allowed; isAdmin toggles the admin icon.
 */
package com.belredex.allysian.ui.user;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
import com.belredex.allysian.domain.repository.WhiteLabelRepository;
import com.belredex.allysian.ui.view.BetterViewAnimator;

public class UserDetailsLayout extends LinearLayout {

	@BindView(R.id.user_details_friend)
	ImageView ivFriend;

	@BindView(R.id.user_details_unfriend)
	ImageView ivUnFriend;

	@BindView(R.id.user_details_add)
	ImageView ivAddFriend;

	@BindView(R.id.user_details_block)
	ImageView ivBlockFriend;

	@BindView(R.id.user_details_call)
	ImageView ivCallFriend;

	@BindView(R.id.user_details_chat)
	ImageView ivChatFriend;

	@BindView(R.id.user_chat)
	ImageView ivSingleChat;

	@BindView(R.id.user_details_tag)
	ImageView ivTagFriend;

	@BindView(R.id.user_details_admin)
	ImageView adminOptions;

	@BindView(R.id.user_details_friend_animator)
	BetterViewAnimator animator;

	@BindView(R.id.user_block)
	ImageView userBlock;

	/**
	 * Click handlers call this without a null check, so setListener must run before any icon can
	 * be tapped.
	 */
	private Listener listener;

	/**
	 * Created in onFinishInflate, so it is null until inflation ends; showFriendStatus checks for
	 * that.
	 */
	private WhiteLabelRepository whiteLabelRepository;

	public UserDetailsLayout(Context context, AttributeSet attrs) {
		super(context, attrs);


	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		ButterKnife.bind(this);


		whiteLabelRepository = new WhiteLabelDataRepository(getContext());
		// The call icon is shown only when the white-label setting enables calling.
		ivCallFriend.setVisibility(whiteLabelRepository.callingFeatureAvailable() ? VISIBLE : GONE);
		userBlock.setVisibility(VISIBLE);
		// On error the default subscriber gets the throwable, and the icons keep their untinted
		// look.
		new GetBrandingColor(whiteLabelRepository, new JobExecutor(), new UIThread()).execute(new DefaultSubscriber<String>() {
			@Override
			public void onNext(String colorCode) {
				super.onNext(colorCode);

				// Each icon parses the same branding string with Color.parseColor, which throws on
				// a string it cannot read.
				ivUnFriend.setColorFilter(Color.parseColor(colorCode));
				ivFriend.setColorFilter(Color.parseColor(colorCode));
				ivBlockFriend.setColorFilter(Color.parseColor(colorCode));
				ivTagFriend.setColorFilter(Color.parseColor(colorCode));
				ivCallFriend.setColorFilter(Color.parseColor(colorCode));
				ivAddFriend.setColorFilter(Color.parseColor(colorCode));
				ivChatFriend.setColorFilter(Color.parseColor(colorCode));
				ivSingleChat.setColorFilter(Color.parseColor(colorCode));
				userBlock.setColorFilter(Color.parseColor(colorCode));

			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);

			}
		});
		whiteLabelRepository.getHaveAbilityToStartChat()
			.subscribe(keyValueResponse -> {
				UserDBEntity userDBEntity = UserDBEntity.get();
				// Evaluated as (stored user is admin) or (setting is "all"): admins always see
				// both chat icons, others only when the setting is "all"; with no stored user,
				// only the setting counts.
				ivChatFriend.setVisibility(userDBEntity != null && userDBEntity.isAdmin() || "all".equals(keyValueResponse.value) ? VISIBLE : GONE);
				ivSingleChat.setVisibility(userDBEntity != null && userDBEntity.isAdmin() || "all".equals(keyValueResponse.value) ? VISIBLE : GONE);

			}, Throwable::printStackTrace);
	}

	@OnClick(R.id.user_details_unfriend)
	public void onClickUnfriend() {
		// The three status taps pass fixed flag pairs: unfriend (false, false), friend (false,
		// true), block (true, false).
		listener.onStatusFriendListener(false, false);
	}

	@OnClick(R.id.user_details_friend)
	public void onClickFriend() {
		listener.onStatusFriendListener(false, true);
	}

	/**
	 * The add-friend icon follows the same rule as the chat icons: shown for admins, or when the
	 * contacts setting is "all".
	 */
	public void showFriendStatus(int token) {
		if (whiteLabelRepository != null && whiteLabelRepository.getHaveAbilityToAddContacts() != null) {
			whiteLabelRepository.getHaveAbilityToAddContacts()
				.subscribe(keyValueResponse -> {
					UserDBEntity userDBEntity = UserDBEntity.get();
					ivAddFriend.setVisibility(userDBEntity != null && userDBEntity.isAdmin() || "all".equals(keyValueResponse.value) ? VISIBLE : GONE);
				}, Throwable::printStackTrace);
		}
		// token is handed to the animator as the id of the child to display.
		animator.setDisplayedChildId(token);
	}

	@OnClick({R.id.user_details_block, R.id.user_block})
	public void onClickBlockFriend() {
		listener.onStatusFriendListener(true, false);
	}

	@OnClick(R.id.user_details_add)
	public void onClickAddFriend() {
		listener.onAddFriendListener();
	}

	@OnClick({R.id.user_details_chat, R.id.user_chat})
	public void onClickChat() {
		listener.onChatListener();
	}

	@OnClick(R.id.user_details_tag)
	public void onClickTag() {
		listener.onTagListener();
	}

	@OnClick(R.id.user_details_call)
	public void onClickCall() {
		listener.onCallListener();
	}

	@OnClick(R.id.user_details_admin)
	public void onClickAdmin() {
		listener.onAdminOptionsListener();
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public void isAdmin(boolean admin) {
		if (admin) {
			adminOptions.setVisibility(VISIBLE);
		} else {
			adminOptions.setVisibility(GONE);
		}
		invalidate();
	}

	/**
	 * Receives the icon taps; the click handlers above show which flag pair each status tap passes
	 * to onStatusFriendListener.
	 */
	public interface Listener {

		void onStatusFriendListener(boolean isFriend, boolean isBlocked);

		void onAddFriendListener();

		void onChatListener();

		void onTagListener();

		void onCallListener();

		void onAdminOptionsListener();
	}
}

/*
 * Wires a UserDetailsLayout to its child views. The constructor finds each required view in the
 * source hierarchy, stores it in the target's field, and attaches a debounced click listener that
 * forwards to one of the target's handler methods. unbind reverses all of this exactly once. Two
 * pairs of views share a handler: both chat views call onClickChat, and both block views call
 * onClickBlockFriend. The private view fields keep each clickable view so unbind can still detach
 * its listener after the target's own fields have been nulled.
 */
package com.belredex.allysian.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.BetterViewAnimator;

public class UserDetailsLayout_ViewBinding implements Unbinder {
    /**
     * The layout being bound. unbind sets it to null, and that null is how a second unbind call is
     * detected and rejected.
     */
    private UserDetailsLayout target;

    /**
     * Each viewXxx field holds the same View object that is stored in the matching target field.
     * It is kept here only so unbind can remove that view's click listener.
     */
    private View viewChatFriend;

    private View viewCallFriend;

    private View viewUserBlock;

    private View viewSingleChat;

    private View viewTagFriend;

    private View viewBlockFriend;

    private View viewUnFriend;

    private View viewFriend;

    private View viewAdmin;

    private View viewAddFriend;

    @UiThread
    public UserDetailsLayout_ViewBinding(UserDetailsLayout target) {
        // Uses the layout itself as the root of the search, so every id looked up below must
        // already exist inside the layout's inflated hierarchy.
        this(target, target);
    }

    @UiThread
    public UserDetailsLayout_ViewBinding(final UserDetailsLayout target, View source) {
        this.target = target;

        View view;
        // The required-view lookups fail with an exception if an id is absent or the view has the
        // wrong type. The quoted string names the field, and the method where there is one, so the
        // error message points at the binding that broke.
        target.animator = Utils.findRequiredViewAsType(source, R.id.user_details_friend_animator, "field 'animator'", BetterViewAnimator.class);
        // Clicking this view calls onClickUnfriend.
        view = Utils.findRequiredView(source, R.id.user_details_unfriend, "field 'ivUnFriend' and method 'onClickUnfriend'");
        target.ivUnFriend = Utils.castView(view, R.id.user_details_unfriend, "field 'ivUnFriend'", ImageView.class);
        viewUnFriend = view;
        // ButterKnife's debouncing listener ignores clicks that arrive before its reset is posted
        // back to the main thread. A quick double tap therefore runs the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickUnfriend();
            }
        });
        view = Utils.findRequiredView(source, R.id.user_details_add, "field 'ivAddFriend' and method 'onClickAddFriend'");
        target.ivAddFriend = Utils.castView(view, R.id.user_details_add, "field 'ivAddFriend'", ImageView.class);
        viewAddFriend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAddFriend();
            }
        });
        view = Utils.findRequiredView(source, R.id.user_details_friend, "field 'ivFriend' and method 'onClickFriend'");
        target.ivFriend = Utils.castView(view, R.id.user_details_friend, "field 'ivFriend'", ImageView.class);
        viewFriend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickFriend();
            }
        });
        view = Utils.findRequiredView(source, R.id.user_details_block, "field 'ivBlockFriend' and method 'onClickBlockFriend'");
        target.ivBlockFriend = Utils.castView(view, R.id.user_details_block, "field 'ivBlockFriend'", ImageView.class);
        viewBlockFriend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBlockFriend();
            }
        });
        view = Utils.findRequiredView(source, R.id.user_details_tag, "field 'ivTagFriend' and method 'onClickTag'");
        target.ivTagFriend = Utils.castView(view, R.id.user_details_tag, "field 'ivTagFriend'", ImageView.class);
        viewTagFriend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTag();
            }
        });
        view = Utils.findRequiredView(source, R.id.user_details_call, "field 'ivCallFriend' and method 'onClickCall'");
        target.ivCallFriend = Utils.castView(view, R.id.user_details_call, "field 'ivCallFriend'", ImageView.class);
        viewCallFriend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCall();
            }
        });
        view = Utils.findRequiredView(source, R.id.user_details_chat, "field 'ivChatFriend' and method 'onClickChat'");
        target.ivChatFriend = Utils.castView(view, R.id.user_details_chat, "field 'ivChatFriend'", ImageView.class);
        viewChatFriend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickChat();
            }
        });
        // This is a second chat view with its own id and field, but it shares onClickChat with the
        // view bound just above. Both trigger the same action.
        view = Utils.findRequiredView(source, R.id.user_chat, "field 'ivSingleChat' and method 'onClickChat'");
        target.ivSingleChat = Utils.castView(view, R.id.user_chat, "field 'ivSingleChat'", ImageView.class);
        viewSingleChat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickChat();
            }
        });
        // Shares onClickBlockFriend with the view bound earlier, so both block controls behave
        // identically.
        view = Utils.findRequiredView(source, R.id.user_block, "field 'userBlock' and method 'onClickBlockFriend'");
        target.userBlock = Utils.castView(view, R.id.user_block, "field 'userBlock'", ImageView.class);
        viewUserBlock = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBlockFriend();
            }
        });
        view = Utils.findRequiredView(source, R.id.user_details_admin, "field 'adminOptions' and method 'onClickAdmin'");
        target.adminOptions = Utils.castView(view, R.id.user_details_admin, "field 'adminOptions'", ImageView.class);
        viewAdmin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAdmin();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the target into a local, then clears the field before doing any work. A repeated
        // call therefore fails fast with the exception instead of touching fields that were
        // already cleared.
        UserDetailsLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the layout's fields releases its references to the bound views.
        target.animator = null;
        target.ivUnFriend = null;
        target.ivAddFriend = null;
        target.ivFriend = null;
        target.ivBlockFriend = null;
        target.ivTagFriend = null;
        target.ivCallFriend = null;
        target.ivChatFriend = null;
        target.ivSingleChat = null;
        target.userBlock = null;
        target.adminOptions = null;

        // Listeners are removed before the references are dropped. Each anonymous listener
        // captures the final target, so a view that outlives this binding would otherwise keep the
        // layout reachable.
        viewUnFriend.setOnClickListener(null);
        viewUnFriend = null;
        viewAddFriend.setOnClickListener(null);
        viewAddFriend = null;
        viewFriend.setOnClickListener(null);
        viewFriend = null;
        viewBlockFriend.setOnClickListener(null);
        viewBlockFriend = null;
        viewTagFriend.setOnClickListener(null);
        viewTagFriend = null;
        viewCallFriend.setOnClickListener(null);
        viewCallFriend = null;
        viewChatFriend.setOnClickListener(null);
        viewChatFriend = null;
        viewSingleChat.setOnClickListener(null);
        viewSingleChat = null;
        viewUserBlock.setOnClickListener(null);
        viewUserBlock = null;
        viewAdmin.setOnClickListener(null);
        viewAdmin = null;
    }
}

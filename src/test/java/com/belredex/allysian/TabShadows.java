package com.belredex.allysian;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Instrumentation;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Window;
import android.widget.TabHost;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * MainActivity hosts its screens in a TabHost of a TabActivity. Robolectric's own shadows of these
 * classes hand out a detached TabHost and keep tabs in lists of their own, and the framework's
 * LocalActivityManager needs a system process that Robolectric does not run. These shadows let the
 * framework's TabActivity, TabHost and TabSpec run, and start each tab's screen as a child activity
 * of the tab activity through Robolectric, as a phone's activity manager would.
 */
public final class TabShadows {
    private TabShadows() {
    }

    @Implements(TabActivity.class)
    public static class RealTabActivity extends ShadowActivity {
        /** The tab screen (its id) and request code of each request that a tab screen made. */
        final Map<Intent.FilterComparison, Map.Entry<String, Integer>> askedByChild = new HashMap<>();

        /** As ActivityGroup does: the result of a tab screen's request goes to that screen. */
        @Override
        public void receiveResult(Intent requestIntent, int resultCode, Intent resultIntent) {
            Map.Entry<String, Integer> asked = askedByChild.remove(new Intent.FilterComparison(requestIntent));
            Activity child = asked == null ? null : ((ActivityGroup) realActivity).getLocalActivityManager().getActivity(asked.getKey());
            if (child == null) {
                super.receiveResult(requestIntent, resultCode, resultIntent);
                return;
            }
            ReflectionHelpers.callInstanceMethod(child, "onActivityResult", ReflectionHelpers.ClassParameter.from(int.class, asked.getValue()),
                    ReflectionHelpers.ClassParameter.from(int.class, resultCode), ReflectionHelpers.ClassParameter.from(Intent.class, resultIntent));
        }
    }

    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    @Implements(LocalActivityManager.class)
    public static class ChildActivities {
        private Activity parent;
        private final Map<String, ActivityController<? extends Activity>> children = new LinkedHashMap<>();
        private String currentId;

        @Implementation
        protected void __constructor__(Activity parent, boolean singleMode) {
            this.parent = parent;
        }

        @Implementation
        protected Window startActivity(String id, Intent intent) {
            ActivityController<? extends Activity> child = children.get(id);
            ActivityController<? extends Activity> current = currentId == null ? null : children.get(currentId);
            if (current != null && current != child) current.pause();
            if (child == null) {
                try {
                    Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                    child = Robolectric.buildActivity(type, intent);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                shadowOf(child.get()).setParent(parent);
                child.create();
                // as a child of the tab activity: its starts and results go through the parent
                ReflectionHelpers.setField(Activity.class, child.get(), "mParent", parent);
                ReflectionHelpers.setField(Activity.class, child.get(), "mEmbeddedID", id);
                child.start().postCreate(null).resume();
                children.put(id, child);
            } else if (child != current) {
                child.resume();
            }
            currentId = id;
            return child.get().getWindow();
        }

        @Implementation
        protected Activity getCurrentActivity() {
            return currentId == null ? null : children.get(currentId).get();
        }

        @Implementation
        protected String getCurrentId() {
            return currentId;
        }

        @Implementation
        protected Activity getActivity(String id) {
            ActivityController<? extends Activity> child = children.get(id);
            return child == null ? null : child.get();
        }

        @Implementation
        protected void dispatchCreate(Bundle state) {
        }

        @Implementation
        protected Bundle saveInstanceState() {
            return null;
        }

        @Implementation
        protected void dispatchResume() {
            if (currentId != null) children.get(currentId).resume();
        }

        @Implementation
        protected void dispatchPause(boolean finishing) {
            if (currentId != null) children.get(currentId).pause();
        }

        @Implementation
        protected void dispatchStop() {
            if (currentId != null) children.get(currentId).stop();
        }

        @Implementation
        protected Window destroyActivity(String id, boolean finish) {
            ActivityController<? extends Activity> child = children.remove(id);
            if (id.equals(currentId)) currentId = null;
            if (child == null) return null;
            child.pause().stop().destroy();
            return child.get().getWindow();
        }

        @Implementation
        protected void removeAllActivities() {
            for (String id : children.keySet().toArray(new String[0])) destroyActivity(id, true);
        }

        @Implementation
        protected void dispatchDestroy(boolean finishing) {
            removeAllActivities();
        }
    }

    /**
     * A tab's screen starts others through the tab activity, which hands their results back to
     * that screen. Robolectric's instrumentation forgets which screen asked; here the tab activity
     * is told.
     */
    @Implements(Instrumentation.class)
    public static class ChildResults extends ShadowInstrumentation {
        @Implementation
        @Override
        protected Instrumentation.ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token,
                Activity target, Intent intent, int requestCode, Bundle options) {
            if (target != null && target.getParent() instanceof TabActivity && requestCode >= 0) {
                RealTabActivity tabs = Shadow.extract(target.getParent());
                tabs.askedByChild.put(new Intent.FilterComparison(intent),
                        new AbstractMap.SimpleEntry<>(ReflectionHelpers.<String>getField(target, "mEmbeddedID"), requestCode));
            }
            return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
        }
    }
}

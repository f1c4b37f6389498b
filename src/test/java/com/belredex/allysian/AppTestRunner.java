package com.belredex.allysian;

import org.junit.runners.model.InitializationError;
import org.robolectric.DefaultTestLifecycle;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.TestLifecycle;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric, with each test run as a fresh app process. A phone starts a new process for the
 * app, but Robolectric keeps one class loader for all tests, so the app's process-wide singletons
 * (the injection component, the factories and stores that hold the previous test's context) are
 * cleared (or, where the class makes its own when it loads, made anew) before each test's
 * application is created.
 */
public class AppTestRunner extends RobolectricTestRunner {

    private static final String[][] SINGLETONS = {
            {"com.belredex.allysian.SkylabApplication", "appComponent"},
            {"com.belredex.allysian.data.api.client.ProductFactory", "instance"},
            {"com.belredex.allysian.preferences.AppSharedPreferences", "instance"},
            {"com.belredex.allysian.data.repository.CDNRepository", "instance"},
            {"com.belredex.allysian.data.repository.ActionTasksUpdateRepository", "INSTANCE"},
            {"com.belredex.allysian.data.db.SkylabDatabase", "INSTANCE"},
            {"com.belredex.allysian.utils.downloadimage.ImageLoaderManager", "instance"},
            {"com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity", "whiteLabelSettingPresenter"},
            {"com.belredex.allysian.event_bus.rxbus.RxBus", "instance"},
            {"com.belredex.allysian.event_bus.rxbus.RxBusPublish", "instance"},
            {"com.belredex.allysian.ui.home.contests.appsharing.manager.ViralityContestManager", "sInstance",
                    "com.belredex.allysian.ui.home.contests.appsharing.manager.ViralityContestManager"},
            {"com.belredex.allysian.ui.home.contests.appsharing.manager.ViralityContestManager", "viralityContests",
                    "java.util.HashMap"},
            {"com.belredex.allysian.ui.home.contests.voting.manager.VotingContestManager", "sInstance",
                    "com.belredex.allysian.ui.home.contests.voting.manager.VotingContestManager"},
            {"com.belredex.allysian.ui.home.contests.challenge.manager.ChallengeManager", "sInstance",
                    "com.belredex.allysian.ui.home.contests.challenge.manager.ChallengeManager"},
            {"com.belredex.allysian.ui.training.TrainingPresenter", "tLevels"},
            {"com.belredex.allysian.data.repository.ExperiencesRepository", "currentUserEnvId"},
            {"com.applozic.mobicomkit.Applozic", "instance"},
            {"com.applozic.mobicomkit.database.MobiComDatabaseHelper", "instance"},
            {"com.belredex.allysian.ui.tags.TagsStorage", "sInstance"},
    };

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected Class<? extends TestLifecycle> getTestLifecycleClass() {
        return FreshProcess.class;
    }

    /** Made in the test's class loader before the application is created. */
    public static class FreshProcess extends DefaultTestLifecycle {
        public FreshProcess() throws ClassNotFoundException {
            for (String[] singleton : SINGLETONS) {
                Object fresh = singleton.length > 2 ? ReflectionHelpers.callConstructor(Class.forName(singleton[2])) : null;
                ReflectionHelpers.setStaticField(Class.forName(singleton[0]), singleton[1], fresh);
            }
            // no audio has played in a fresh process, so no screen shows the audio player's bar
            ReflectionHelpers.setStaticField(Class.forName("com.belredex.allysian.ui.base.BaseActivity"), "isHideAudioPlayer", false);
        }
    }
}

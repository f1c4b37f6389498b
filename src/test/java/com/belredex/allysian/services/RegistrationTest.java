package com.belredex.allysian.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.JobIntentService;

import com.belredex.allysian.AppTestRunner;
import com.belredex.allysian.Phone;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/** The push token goes to the backend once the main screen has asked for it. */
@RunWith(AppTestRunner.class)
public class RegistrationTest {

    private Phone phone;

    @Before
    public void setUp() throws Exception {
        phone = new Phone();
        // a new process: JobIntentService keeps the job scheduler of the process's first context
        ((Map<?, ?>) ReflectionHelpers.getStaticField(JobIntentService.class, "sClassWorkEnqueuer")).clear();
    }

    @After
    public void tearDown() {
        phone.close();
    }

    @Test
    public void theMainScreenQueuesTheTokenRegistrationAndItIsSent() {
        phone.signIn("ann@example.com", "secret1");
        JobInfo job = null;
        for (JobInfo queued : ((JobScheduler) phone.app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs())
            if (queued.getId() == RegistrationIntentService.JOB_ID) job = queued;
        assertEquals(RegistrationIntentService.class.getName(), job.getService().getClassName());

        // the system runs the queued work
        Robolectric.buildService(RegistrationIntentService.class).create().get().onHandleWork(new Intent());
        SharedPreferences prefs = phone.app.getSharedPreferences("NOTIFICATION_PRE", Context.MODE_PRIVATE);
        assertTrue(phone.waitFor(() -> prefs.getBoolean("sentTokenToServer", false)));
        assertEquals(FirebaseInstanceId.getInstance().getToken(), prefs.getString("deviceToken", null));
    }
}

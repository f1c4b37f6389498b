package com.belredex.allysian.data.repository;

import android.content.Context;

import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.UserEnv;
import com.belredex.allysian.domain.model.Experience;
import com.belredex.allysian.domain.repository.IExperienceRepository;

import java.util.List;

import rx.Observable;

/**
 * The user's experiences come from the server; the current one is the experience of the user
 * environment last loaded with the white-label settings (null when none is loaded).
 */
public class ExperiencesRepository implements IExperienceRepository {

    private static String currentUserEnvId;
    private ServerAPI serverAPI;

    public ExperiencesRepository(ServerAPI serverAPI, Context context) {
        this.serverAPI = serverAPI;
    }

    public void saveCurrentUserExperience(UserEnv userEnv) {
        currentUserEnvId = userEnv != null ? userEnv.user_env_id : null;
    }

    @Override
    public Observable<Experience> getCurrentUserExperience() {
        final String userEnvId = currentUserEnvId;
        if (userEnvId == null) {
            return Observable.just(null);
        }
        return getUserExperiences().map(experiences -> {
            if (experiences != null) {
                for (Experience experience : experiences) {
                    if (userEnvId.equals(experience.getUserEnvId())) {
                        return experience;
                    }
                }
            }
            return null;
        });
    }

    @Override
    public Observable<List<Experience>> getUserExperiences() {
        return serverAPI.getUserExperiences();
    }
}

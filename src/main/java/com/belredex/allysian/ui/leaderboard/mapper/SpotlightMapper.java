/*
 * Converts either a stored user or a spotlight API response into a SpotlightModel for the
 * leaderboard spotlight screen. Each overload builds a new model and fills only the fields its
 * source provides. The user overload sets just the title and image. The response overload copies
 * entity, image, text, sponsor and link fields, flattens stat items into scores and picks a score
 * heading. Nested parts of the response that are null leave the matching model fields null.
 */
package com.belredex.allysian.ui.leaderboard.mapper;

import android.text.TextUtils;

import com.belredex.allysian.data.api.models.spotlight.SpotlightResponse;
import com.belredex.allysian.data.api.models.spotlight.StatItem;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.ui.leaderboard.model.SpotlightModel;
import com.belredex.allysian.ui.leaderboard.model.StatScore;

import java.util.ArrayList;
import java.util.List;

public class SpotlightMapper {
    public static SpotlightModel mapFrom(UserEntity user){
        SpotlightModel model = new SpotlightModel();
        // String.format prints a null name as "null", so first_name "Ana" with a null last_name
        // gives the title "Ana null".
        model.setTitle(String.format("%s %s", user.first_name, user.last_name));
        model.setImagePath(user.image_path);
        // The small image name wins unless it is null or empty; in that case the full image name
        // is used.
        model.setImageName(!TextUtils.isEmpty(user.image_name_small) ? user.image_name_small : user.image_name);
        return model;
    }

    public static SpotlightModel mapFrom(SpotlightResponse spotlight){
        SpotlightModel model = new SpotlightModel();

        model.setEntityId(spotlight.entityId);
        model.setEntityName(spotlight.entityName);

        model.setImageName(spotlight.imageName);
        model.setImageNameSmall(spotlight.entityInfo != null ? spotlight.entityInfo.imageNameSmall : null);
        model.setImageNameLarge(spotlight.entityInfo != null ? spotlight.entityInfo.imageNameLarge : null);
        model.setImageNameMed(spotlight.entityInfo != null ? spotlight.entityInfo.imageNameMed : null);
        model.setImagePath(spotlight.imagePath);

        model.setHtmlFormat(spotlight.htmlDescription);
        model.setDescription(spotlight.description);
        model.setTitle(spotlight.title);

        model.setSponsorImageName(spotlight.sponsorImageName);
        model.setSponsorImagePath(spotlight.sponsorImagePath);

        model.setActionTitle(spotlight.linkto != null ? spotlight.linkto.title : null);
        // The link's url goes to the external or internal slot according to the link's own checks.
        // A link that reports neither leaves both null, and one that reports both fills both.
        model.setExternalUrl(spotlight.linkto != null && spotlight.linkto.isExternalLink() ? spotlight.linkto.url : null);
        model.setInternalUrl(spotlight.linkto != null && spotlight.linkto.isInternalLink() ? spotlight.linkto.url : null);


        final List<StatScore> scores = new ArrayList<>();
        // The score list is always set and is never null on this path; it stays empty when
        // statData or its items are missing.
        if(spotlight.statData != null && spotlight.statData.getItems() != null) {
            for (StatItem item : spotlight.statData.getItems()) {
                scores.add(new StatScore(item.getStatName(), item.getStatValue()));
            }
        }
        model.setScores(scores);

        // The score heading is entityInfo.firstName when it is present and non-empty, otherwise
        // the entity name.
        if(spotlight.entityInfo != null && !TextUtils.isEmpty(spotlight.entityInfo.firstName)){
            model.setScoreTitle(spotlight.entityInfo.firstName);
        }else {
            model.setScoreTitle(spotlight.entityName);
        }
        return model;
    }
}

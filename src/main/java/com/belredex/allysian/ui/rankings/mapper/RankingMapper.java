/*
 * Converts ranking data into the models shown on the rankings screen. The two mapUser overloads
 * build a RankingUser from different sources: one takes a leaderboard entry plus its list
 * position, the other takes a performance record that carries its own position.
 * rankingModelForPeriod builds a card from a period code alone. mapRankingModel copies a server
 * ranking and falls back to the same per-period tables only for missing colors. The private
 * lookups share the codes last24h, lastweek, thismonth and alltime, and any other code, null or
 * empty gets a fallback value.
 */
package com.belredex.allysian.ui.rankings.mapper;

import android.text.TextUtils;

import com.belredex.allysian.data.api.models.UserPerformance;
import com.belredex.allysian.data.api.models.rankings.RankingModel;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.ui.rankings.model.RankingItemModel;
import com.belredex.allysian.ui.rankings.model.RankingUser;

public class RankingMapper {

    /**
     * Copies the entity fields one to one and builds the display name; rankPlace is the 1-based
     * position and is stored as given, without any check.
     */
    public static RankingUser mapUser(UserEntity userEntity, int rankPlace) {
        RankingUser rankingUser = new RankingUser();
        rankingUser.imageName = userEntity.image_name;
        rankingUser.imagePath = userEntity.image_path;
        rankingUser.imageSmallName = userEntity.image_name_small;
        rankingUser.rankingScore = userEntity.leaderboard_points;
        rankingUser.place = rankPlace;
        rankingUser.location = userEntity.location;
        rankingUser.userId = userEntity.user_id;

        // Null name parts become empty strings so String.format never prints null; a missing first
        // name with last name Lee at place 5 gives " Lee" with a leading space.
        String fName = userEntity.first_name == null ? "" : userEntity.first_name;
        String lName =  userEntity.last_name == null ? "" : userEntity.last_name;

        // Places 1 to 3 put the last name on a second line, so place 2 gives "Ann\nLee" while
        // place 4 gives "Ann Lee"; a place of 0 or below also takes the two-line form.
        if (rankPlace < 4) {
            rankingUser.fullName = String.format("%s\n%s", fName, lName);
        } else {
            rankingUser.fullName = String.format("%s %s", fName, lName);
        }
        return rankingUser;
    }

    /**
     * The place comes from the record's own rank position rather than a list index, and the names
     * are always joined on one line.
     */
    public static RankingUser mapUser(UserPerformance userPerformance) {
        RankingUser rankingUser = new RankingUser();
        rankingUser.imageName = userPerformance.getImageName();
        rankingUser.imagePath = userPerformance.getImagePath();
        rankingUser.imageSmallName = userPerformance.getImageNameSmall();
        rankingUser.rankingScore = userPerformance.getRankPoints();
        rankingUser.place = userPerformance.getRankPosition();
        rankingUser.location = userPerformance.getLocation();
        rankingUser.userId = userPerformance.getUserId();

        rankingUser.fullName = String.format("%s %s"
                , userPerformance.getFirstName() == null ? "" : userPerformance.getFirstName()
                , userPerformance.getLastName() == null ? "" : userPerformance.getLastName());
        return rankingUser;
    }

    /**
     * Every field comes from the period lookups, so an unknown code gives an empty name, order 0,
     * start color #000000 and an empty end color; the category is a fixed label.
     */
    public static RankingItemModel rankingModelForPeriod(String period) {
        RankingItemModel rankingItemModel = new RankingItemModel();
        rankingItemModel.setPeriod(nameForPeriod(period));
        rankingItemModel.setBgStartColor(gradientStartColorForPeriod(period));
        rankingItemModel.setBgEndColor(gradientEndColorForPeriod(period));
        rankingItemModel.setPeriodCode(period);
        rankingItemModel.setPeriodOrder(orderOfPeriod(period));
        rankingItemModel.setCategory("Overall engagement");
        return rankingItemModel;
    }

    /**
     * Server colors win, and only a null or empty color is replaced by the period table value; the
     * period order comes from the server, not from orderOfPeriod.
     */
    public static RankingItemModel mapRankingModel(RankingModel rankingModel) {
        RankingItemModel rankingItemModel = new RankingItemModel();
        rankingItemModel.setPeriod(rankingModel.periodName);

        String bgStartColor = !TextUtils.isEmpty(rankingModel.bgStartColor)
                ? rankingModel.bgStartColor
                : gradientStartColorForPeriod(rankingModel.period);

        rankingItemModel.setBgStartColor(bgStartColor);

        String bgEndColor = !TextUtils.isEmpty(rankingModel.bgEndColor)
                ? rankingModel.bgEndColor
                : gradientEndColorForPeriod(rankingModel.period);

        rankingItemModel.setBgEndColor(bgEndColor);

        rankingItemModel.setPeriodCode(rankingModel.period);
        rankingItemModel.setPeriodOrder(rankingModel.order);
        rankingItemModel.setCategory(rankingModel.statActionName);

        rankingItemModel.setSponsorImageName(rankingModel.sponsorImageName);
        rankingItemModel.setSponsorImagePath(rankingModel.sponsorImagePath);
        rankingItemModel.setStatisticId(rankingModel.statActionId);
        rankingItemModel.setId(rankingModel.id);
        rankingItemModel.setLinkUrl(rankingModel.linkToUrl);
        // rankingModel.linkto must be non-null here, since its value field is read directly.
        rankingItemModel.setLinkOpenType(rankingModel.linkto.value);
        return rankingItemModel;
    }


    /**
     * The isEmpty check comes before the switch because switching on a null String throws.
     */
    private static String nameForPeriod(String period) {
        if (!TextUtils.isEmpty(period)) {
            switch (period) {
                case "last24h":
                    return "Today";
                case "lastweek":
                    return "This week";
                case "thismonth":
                    return "This month";
                case "alltime":
                    return "All time";
                default:
                    return "";
            }
        }
        return "";
    }


    /**
     * Unknown or empty codes fall back to #000000 here, while gradientEndColorForPeriod falls back
     * to an empty string.
     */
    private static String gradientStartColorForPeriod(String period) {
        if (!TextUtils.isEmpty(period)) {
            switch (period) {
                case "last24h":
                    return "#3024ad";
                case "lastweek":
                    return "#0a8470";
                case "thismonth":
                    return "#f76b1c";
                case "alltime":
                    return "#429321";
                default:
                    return "#000000";
            }
        }
        return "#000000";
    }

    private static String gradientEndColorForPeriod(String period) {
        if (!TextUtils.isEmpty(period)) {
            switch (period) {
                case "last24h":
                    return "#c66dd6";
                case "lastweek":
                    return "#6dd6c4";
                case "thismonth":
                    return "#fad861";
                case "alltime":
                    return "#b5ed51";
                default:
                    return "";
            }
        }
        return "";
    }

    /**
     * Gives 1 for last24h up to 4 for alltime; unknown codes get 0, which is lower than any known
     * period.
     */
    private static int orderOfPeriod(String period) {
        if (!TextUtils.isEmpty(period)) {
            switch (period) {
                case "last24h":
                    return 1;
                case "lastweek":
                    return 2;
                case "thismonth":
                    return 3;
                case "alltime":
                    return 4;
                default:
                    return 0;
            }
        }
        return 0;
    }

}

package com.belredex.allysian.data.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belredex.allysian.AppTestRunner;
import com.belredex.allysian.data.database.channel.CChannel;
import com.belredex.allysian.data.database.channel.CPost;
import com.belredex.allysian.data.database.user.UserDBEntity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/** The ActiveAndroid models over the app's SQLite database (opened by the app at start): the stored user and the channel cache. */
@RunWith(AppTestRunner.class)
public class LocalModelsTest {

    @Test
    public void theStoredUserIsSavedAndReadBack() {
        assertNull(UserDBEntity.get());
        UserDBEntity user = UserDBEntity.createNewUser();
        user.email = "ann@example.com";
        user.save();
        user.first_name = "Ann";
        user.save();

        UserDBEntity stored = UserDBEntity.get();
        assertEquals("ann@example.com", stored.email);
        assertEquals("Ann", stored.first_name);
        assertEquals(user.getId(), stored.getId());
    }

    private static CPost post(CChannel channel, String order) {
        CPost post = new CPost();
        post.CChannel = channel;
        post.order = order;
        post.save();
        return post;
    }

    @Test
    public void channelPostsAreOrderedAndGoWithTheirChannel() {
        CChannel followed = new CChannel();
        followed.id = "c1";
        followed.followed = true;
        followed.save();
        CChannel other = new CChannel();
        other.id = "c2";
        other.save();
        post(followed, null);
        post(followed, "2");
        post(followed, "10");
        post(other, "1");

        List<CChannel> following = CChannel.getFollowing();
        assertEquals(1, following.size());
        assertEquals("c1", following.get(0).id);
        List<CPost> posts = CChannel.getByID("c1").posts();
        assertEquals(3, posts.size());
        // orders compare as strings; posts without one go last
        assertEquals("10", posts.get(0).order);
        assertEquals("2", posts.get(1).order);
        assertNull(posts.get(2).order);

        CChannel.deleteAll();
        assertTrue(CPost.getAll().isEmpty());
        assertTrue(CChannel.getAll().isEmpty());
    }
}

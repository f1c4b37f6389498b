package com.belredex.allysian.domain.repository;

import com.belredex.allysian.data.api.models.AssignTagRequest;
import com.belredex.allysian.data.api.models.DeleteTagRequest;
import com.belredex.allysian.data.api.models.EditTagNameResponse;
import com.belredex.allysian.data.api.models.EditTagUserRequest;
import com.belredex.allysian.data.api.models.GetProfileTagListResponse;
import com.belredex.allysian.data.api.models.GetProfileTagListResponseForSignUp;
import com.belredex.allysian.data.api.models.NewTagRequest;
import com.belredex.allysian.data.api.models.NewTagResponse;
import com.belredex.allysian.data.api.models.SearchUserInContactsResponse;
import com.belredex.allysian.data.api.models.UnassignTagRequest;

import rx.Observable;

public interface TagsRepository {

    Observable<GetProfileTagListResponse> getTags(String useId);

    Observable<GetProfileTagListResponse> getIdentityTags(String useId);

    Observable<GetProfileTagListResponse> getLocalTags(String useId);

    Observable<GetProfileTagListResponse> getBehaviorTags(String userId);

    Observable<NewTagResponse> createNewTag(String userId, NewTagRequest newTagRequest);

    Observable<Void> callAssignTag(AssignTagRequest tagRequest);

    Observable<Void> callUnassignTag(UnassignTagRequest tagRequest);

    Observable<Void> callDeleteTag(String userId, DeleteTagRequest tagRequest);

    Observable<GetProfileTagListResponseForSignUp> getOnboardingSelfTagging();

    Observable<GetProfileTagListResponseForSignUp> getOnboardingSelfTaggingForEditProfile();

    Observable<SearchUserInContactsResponse> searchUserInContacts(String userId, String query, int limit, int offset, String sort);

    Observable<EditTagNameResponse> editTagName(String user_id, int tag_id, String title);

    Observable<EditTagNameResponse> editTagUser(String user_id, String tagIds, EditTagUserRequest editTagUserRequest);
}

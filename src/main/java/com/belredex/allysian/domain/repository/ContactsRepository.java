package com.belredex.allysian.domain.repository;

import com.belredex.allysian.data.api.models.AddContactResponse;
import com.belredex.allysian.data.api.models.AddContactsRequest;
import com.belredex.allysian.data.api.models.CheckFriendStatusResponse;
import com.belredex.allysian.data.api.models.GetProfileTagListResponse;
import com.belredex.allysian.data.api.models.LockContactRequest;
import com.belredex.allysian.data.api.models.SyncAddressBookRequest;
import com.belredex.allysian.data.entities.ContactBook;

import java.util.List;

import rx.Observable;

public interface ContactsRepository {

    Observable<AddContactResponse> callAddContacts(String planetId, AddContactsRequest addContacts);

    Observable<Void> blockUserContact(String userId, LockContactRequest request);

    Observable<Void> unblockUserContact(String contactId, String userId);

    Observable<ContactBook> getAddressBook(String openContacts, Integer page, int limit, int offset, String query, int type);

    Observable<Void> callDeleteTag(String tagId, List<String> idsTag);

    Observable<Void> sendContactsList(String userId, String url, SyncAddressBookRequest urlData);

    Observable<GetProfileTagListResponse> getTagsAssigned(String type, String authKey, String userId);

    Observable<CheckFriendStatusResponse> checkFriendStatus(String userId, String friendId);

    Observable<ContactBook> getContacts(String userId);

    Observable<ContactBook> getContacts(String querytags, int page, String query);
}

/*
 * Implements the contacts repository by forwarding each call unchanged to ServerAPI and returning
 * its Observable. No mapping, caching or threading is added. Dagger builds the repository through
 * the @Inject constructor and supplies the ServerAPI. The two getContacts overloads reach
 * ServerAPI methods of the same name that take different argument lists.
 */
package com.belredex.allysian.data.repository;

import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.AddContactResponse;
import com.belredex.allysian.data.api.models.AddContactsRequest;
import com.belredex.allysian.data.api.models.CheckFriendStatusResponse;
import com.belredex.allysian.data.api.models.GetProfileTagListResponse;
import com.belredex.allysian.data.api.models.LockContactRequest;
import com.belredex.allysian.data.api.models.SyncAddressBookRequest;
import com.belredex.allysian.data.entities.ContactBook;
import com.belredex.allysian.domain.repository.ContactsRepository;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class ContactsDataRepository implements ContactsRepository {

    private ServerAPI serverAPI;

    /**
     * ContactsDataRepository_Factory calls this constructor; the constructor does nothing but keep
     * the API.
     */
    @Inject
    public ContactsDataRepository(ServerAPI serverAPI) {
        this.serverAPI = serverAPI;
    }

    @Override
    public Observable<AddContactResponse> callAddContacts(String planetId, AddContactsRequest addContacts) {
        return serverAPI.callAddContacts(planetId, addContacts);
    }

    @Override
    public Observable<Void> blockUserContact(String userId, LockContactRequest request) {
        return serverAPI.blockUserContact(userId, request);
    }

    @Override
    public Observable<Void> unblockUserContact(String contactId, String userId) {
        return serverAPI.unblockUserContact(contactId, userId);
    }

    @Override
    public Observable<ContactBook> getAddressBook(String openContacts, Integer page, int limit, int offset, String query, int type) {
        // page is a nullable Integer, unlike limit, offset and type, so a null page is passed
        // through to the API as is.
        return serverAPI.getAddressBook(openContacts, page, limit, offset, query, type);
    }

    @Override
    public Observable<Void> callDeleteTag(String tagId, List<String> idsTag) {
        return serverAPI.callDeleteTag(tagId, idsTag);
    }

    @Override
    public Observable<Void> sendContactsList(String userId, String url, SyncAddressBookRequest urlData) {
        return serverAPI.sendContactsList(userId, url, urlData);
    }

    @Override
    public Observable<GetProfileTagListResponse> getTagsAssigned(String type, String authKey, String userId) {
        return serverAPI.getTagsAssigned(type, authKey, userId);
    }

    @Override
    public Observable<CheckFriendStatusResponse> checkFriendStatus(String userId, String friendId) {
        return serverAPI.checkFriendStatus(userId, friendId);
    }

    @Override
    public Observable<ContactBook> getContacts(String userId) {
        return  serverAPI.getContacts(userId);
    }

    @Override
    public Observable<ContactBook> getContacts(String querytags, int page, String query) {
        // Inserts the fixed value 100 as the second argument, between querytags and page, so
        // callers of this overload cannot change it.
        return serverAPI.getContacts(querytags, 100, page, query);
    }
}

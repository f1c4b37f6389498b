package com.belredex.allysian.data.api.models;

import java.util.List;

public class SyncAddressBookRequest {
    public List<String> phone_numbers;

    public SyncAddressBookRequest(List<String> phone_numbers) {
        this.phone_numbers = phone_numbers;
    }
}

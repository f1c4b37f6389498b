package com.belredex.allysian.data.repository.datastorage;

public class BadgeDataStoreFactory {
}

package com.belredex.allysian.data.repository;

public class SharingContestsDataRepository {
}

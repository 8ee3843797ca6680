/*
 * Retrofit interface for the OpenStreetMap search endpoint.
 */
package com.privovia.distrack.network.service

import com.privovia.distrack.network.response.osm.search.SearchResponseData

import java.util.ArrayList

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface OSMAPIService {
    /**
     * query fills q and format fills format. The reply is parsed as a list of SearchResponseData,
     * so the format must produce a JSON array.
     */
    @GET("search")
    suspend fun search(@Query("q") query: String, @Query("format") format: String): Response<ArrayList<SearchResponseData>>
}

/*
 * Declares Retrofit HTTP endpoints of a document-flow service. They cover listing and reading
 * customer documents, a code-based document signing flow, partner companies, PEP release and
 * signing, and front-end feature toggles. Every path starts with a slash, so Retrofit resolves it
 * from the base URL's host and drops any path segment in the base URL.
 */
package zalrorel

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ru.selnotix.edo.ribs.repository.dto.CompaniesResponseDto
import ru.selnotix.edo.ribs.repository.dto.ZalroRelFeaturesToggleResponseDto
import ru.selnotix.edo.ribs.repository.dto.DocumentInfoResponseDto
import ru.selnotix.edo.ribs.repository.dto.DocumentSigningCodeResponseDto
import ru.selnotix.edo.ribs.repository.dto.DocumentsResponseDto
import ru.selnotix.edo.ribs.repository.dto.PepReleaseResponseDto
import z9.a_2
import z9.k_2

interface ZalroRelApi {

    @POST("/api/document-flow-service/v1/customer/documents/{documentId}/sendCode")
    fun startDocumentSigning(@Path("documentId") documentId: String): k_2<DocumentSigningCodeResponseDto>

    @POST("/api/document-flow-service/v1/customer/documents/{documentId}/sign")
    fun signDocument(@Path("documentId") documentId: String): k_2<DocumentSigningCodeResponseDto>

    /**
     * The map is serialized as the request body by the Retrofit instance's converter; its keys are
     * not fixed here.
     */
    @POST("/api/document-flow-service/v1/customer/documents/{documentId}/confirmByCode")
    fun confirmSigningCode(
        @Path("documentId") documentId: String,
        @Body body: Map<String, String>
    ): a_2

    @POST("/api/document-flow-service/v2/pep/sign")
    fun signPep(): a_2

    @GET("/api/document-flow-service/v1/customer/documents/{documentId}")
    fun getDocumentInfo(@Path("documentId") documentId: String): k_2<DocumentInfoResponseDto>

    @GET("/api/document-flow-service/v1/customer/documents")
    fun getDocuments(
        @Query("continuationToken") continuationToken: String,
        @Query("types") types: String,
        @Query("statuses") statuses: String,
        @Query("year") year: String,
        @Query("month") month: String,
        @Query("companyId") companyId: String,
    ): k_2<DocumentsResponseDto>

    @GET("/api/document-flow-service/v1/customer/documents/partners/companies")
    fun getPartnerCompanies(): k_2<CompaniesResponseDto>

    @GET("/api/document-flow-service/v1/pep")
    fun getPepRelease(): k_2<PepReleaseResponseDto>

    @GET("/api/document-flow-service/features/front")
    fun getFeatureToggles(@Query("context") context: String)
        : k_2<ZalroRelFeaturesToggleResponseDto>

}

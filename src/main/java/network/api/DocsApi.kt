/*
 * Declares the Retrofit endpoints for the documents of the self-employed info-processing task:
 * listing the documents for given citizenship flags, uploading one document as a multipart
 * request, and deleting one document or all of them.
 */
package network.api

import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query
import ru.mirorio.onboarding.ribs.repository.dto.DocsListResponseDto
import z9.a_2
import z9.k_2
import java.util.HashMap

interface DocsApi {
	/**
	 * The three arguments are sent as query parameters, and Retrofit leaves out a query parameter
	 * whose value is null, so a null usePassportInsteadOfId sends only citizenship and
	 * hasResidencePermit.
	 */
	@GET("/api/taskprocessing-service/v1/mobile/tasks/selfemployed/infoprocessing/docs")
	fun getDocs(@Query("citizenship")
	citizenship: String, @Query("hasResidencePermit")
	hasResidencePermit: Boolean, @Query("usePassportInsteadOfId")
	usePassportInsteadOfId: Boolean?): k_2<DocsListResponseDto>

	@Multipart
	@POST("/api/taskprocessing-service/v1/mobile/tasks/selfemployed/infoprocessing/docs/{docType}") // @Path -> Заменяет аргумент в конечной точке на соответствующее
// @PartMap -> Дополнительные данные для выгрузки на сервер, в виде запроса
// @Part -> Элементы набора данных для выгрузки на сервер
	fun uploadDoc(@Path("docType")
	docType: String, @PartMap
	recognizedFields: HashMap<String, RequestBody>, @Part
	file: MultipartBody.Part): a_2

	/**
	 * Uses the same {docType} path segment as uploadDoc, so the same type string targets the same
	 * document.
	 */
	@DELETE("/api/taskprocessing-service/v1/mobile/tasks/selfemployed/infoprocessing/docs/{docType}")
	fun deleteDoc(@Path("docType")
	docType: String): a_2

	/**
	 * The path ends in the fixed segment "all" and takes no parameters.
	 */
	@DELETE("/api/taskprocessing-service/v1/mobile/tasks/selfEmployed/infoProcessing/docs/all")
	fun deleteAllDocs(): a_2
}

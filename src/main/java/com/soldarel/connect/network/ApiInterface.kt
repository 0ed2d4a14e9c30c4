/*
 * Declares HTTP calls for Retrofit, which turns each annotated method into one request. @Path
 * values fill the {name} placeholders of the relative path, @Query values go to the query string,
 * and @Body objects are serialized by the converter of the building Retrofit instance. Every
 * method returns an RxJava Observable of Response, so the caller reads the status code and chooses
 * between body() and errorBody() itself. No path starts with a slash, so each resolves beneath the
 * base URL of the Retrofit instance that creates the interface.
 */
package com.soldarel.connect.network

import com.soldarel.connect.model.CommonResponse
import com.soldarel.connect.model.appointment.AppointmentPaidRequest
import com.soldarel.connect.model.appointment.AppointmentTimeSlotResponse
import com.soldarel.connect.model.appointment.CreateAppointmentRequest
import com.soldarel.connect.model.appointment.CreateAppointmentResponse
import com.soldarel.connect.model.appointment.GetClinicListResponse
import com.soldarel.connect.model.appointment.OrderAppointment
import com.soldarel.connect.model.appointment.POVResponse
import com.soldarel.connect.model.appointment.ParentBuyConsultationRequest
import com.soldarel.connect.model.appointment.PaymentRequest
import com.soldarel.connect.model.appointment.TeleVideoAppointmentRequest
import com.soldarel.connect.model.appointment.UpdateAppointmentRequest
import com.soldarel.connect.model.clinic.ClinicsDepartmentResponse
import com.soldarel.connect.model.clinic.ClinicsServicesResponse
import com.soldarel.connect.model.common.CountriesResponse
import com.soldarel.connect.model.common.StatesResponse
import com.soldarel.connect.model.dashboard.AddPatientRequest
import com.soldarel.connect.model.dashboard.AddPatientResponse
import com.soldarel.connect.model.dashboard.ClinicDoctorResponse
import com.soldarel.connect.model.dashboard.GetChildrenDetailsResponse
import com.soldarel.connect.model.dashboard.PatientQueue
import com.soldarel.connect.model.dashboard.UpdateUserProfile
import com.soldarel.connect.model.dashboardNotifications.DashboardNotificationResponse
import com.soldarel.connect.model.doctor.DoctorDetails
import com.soldarel.connect.model.doctor.DoctorTestimonialsResponse
import com.soldarel.connect.model.feature.FeatureData
import com.soldarel.connect.model.graph.AddWeightHeightRequest
import com.soldarel.connect.model.graph.GetUploadWeightHeightListResponse
import com.soldarel.connect.model.graph.GrowthChartResponse
import com.soldarel.connect.model.handouts.HandoutListingResponse
import com.soldarel.connect.model.handouts.HandoutSetFavouriteRequest
import com.soldarel.connect.model.handouts.HandoutSetLikeFavouriteResponse
import com.soldarel.connect.model.handouts.HandoutSetLikeRequest
import com.soldarel.connect.model.handouts.HandoutsResponse
import com.soldarel.connect.model.handouts.SearchHandoutsResponse
import com.soldarel.connect.model.lab.AddLabTrendValueRequest
import com.soldarel.connect.model.lab.GetLabTrend
import com.soldarel.connect.model.lab.LabTrendPatientResponse
import com.soldarel.connect.model.lab.UpdateLabTrendValueRequest
import com.soldarel.connect.model.livehealth.LiveHealthBookTestRequest
import com.soldarel.connect.model.livehealth.LiveHealthBookTestResponse
import com.soldarel.connect.model.livehealth.LiveHealthTestListResponse
import com.soldarel.connect.model.login.LoginResponse
import com.soldarel.connect.model.medicalHistory.AddRecordRequest
import com.soldarel.connect.model.medicalHistory.GetChildInfoResponse
import com.soldarel.connect.model.medicalHistory.GetMedicalHistoryInvoice
import com.soldarel.connect.model.medicalHistory.GetMedicalHistoryRecords
import com.soldarel.connect.model.medicine.CreateRazorPayOrder
import com.soldarel.connect.model.medicine.OrderHistoryResponse
import com.soldarel.connect.model.medicine.OrderMedicineRequest
import com.soldarel.connect.model.medicine.OrderMedicineResponse
import com.soldarel.connect.model.milestone.AddUpdateMilestoneRequest
import com.soldarel.connect.model.milestone.AddUpdateMilestoneResponse
import com.soldarel.connect.model.milestone.GetMilestoneListResponse
import com.soldarel.connect.model.partners.CashbackData
import com.soldarel.connect.model.partners.CreditPointData
import com.soldarel.connect.model.partners.InitiateCashback
import com.soldarel.connect.model.partners.InitiateCashbackResponse
import com.soldarel.connect.model.partners.InitiatePoints
import com.soldarel.connect.model.partners.InitiatePointsDetails
import com.soldarel.connect.model.partners.InitiatePointsResponse
import com.soldarel.connect.model.partners.OffersData
import com.soldarel.connect.model.partners.OrdersRequest
import com.soldarel.connect.model.partners.OrdersResponse
import com.soldarel.connect.model.partners.OrdersTransferRequest
import com.soldarel.connect.model.partners.OrdersTransferResponse
import com.soldarel.connect.model.partners.PartnersData
import com.soldarel.connect.model.partners.PartnersRequest
import com.soldarel.connect.model.partners.PointsData
import com.soldarel.connect.model.partners.RedeemCashback
import com.soldarel.connect.model.partners.RedeemCreditPoint
import com.soldarel.connect.model.partners.UpdateAppointmentCashback
import com.soldarel.connect.model.partners.VerifyInitiatePointsResponse
import com.soldarel.connect.model.patient.CreateInvoiceRequest
import com.soldarel.connect.model.patient.InvoiceUpdateResponse
import com.soldarel.connect.model.patient.PatientParentData
import com.soldarel.connect.model.patient.UpdateInvoiceRequest
import com.soldarel.connect.model.patient.UpdatePatient
import com.soldarel.connect.model.records.RecordUrl
import com.soldarel.connect.model.records.UploadRecordsRequest
import com.soldarel.connect.model.searchAndAddDoctor.AddDoctorRequest
import com.soldarel.connect.model.searchAndAddDoctor.AddDoctorResponse
import com.soldarel.connect.model.searchAndAddDoctor.SearchDoctorResponse
import com.soldarel.connect.model.test.OrderTestRequest
import com.soldarel.connect.model.test.OrderTestResponse
import com.soldarel.connect.model.user.ChangeMobile
import com.soldarel.connect.model.user.ChangeMobileDataResponse
import com.soldarel.connect.model.user.ChangeMobileResponse
import com.soldarel.connect.model.user.CreateAccountEmailRequest
import com.soldarel.connect.model.user.CreateAccountRequest
import com.soldarel.connect.model.user.MergeChild
import com.soldarel.connect.model.user.QRCode
import com.soldarel.connect.model.user.SignInEmailRequest
import com.soldarel.connect.model.user.SignInOtpRequest
import com.soldarel.connect.model.user.SignInOtpResponse
import com.soldarel.connect.model.user.SpeciesResponse
import com.soldarel.connect.model.user.VerifyMobile
import com.soldarel.connect.model.user.VerifyMobileMerge
import com.soldarel.connect.model.user.Versions
import com.soldarel.connect.model.vaccine.VaccineListResponse
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit endpoints of the clinic backend (RetrofitApiClient) and of LiveHealth (LiveHealthApiClient)
 */
interface ApiInterface {

    // ---- Session and app ----

    @POST("sessions/otp")
    fun callLogin(
        @Query("mobile") mobile: String?,
        @Query("app_signature") appSignature: String?
    ): Observable<Response<LoginResponse>>

    /**
     * Posts a SignInOtpRequest. Its SignInOtpResponse reply type is shared with postEmailLogin and
     * callCreateAccountEmail, so a change to that class affects all three calls.
     */
    @POST("sessions")
    fun callVerifyOtp(@Body request: SignInOtpRequest): Observable<Response<SignInOtpResponse>>

    /**
     * Email sign-in under the same sessions path as callVerifyOtp; only the request type and the
     * path suffix differ.
     */
    @POST("sessions/email")
    fun postEmailLogin(@Body request: SignInEmailRequest): Observable<Response<SignInOtpResponse>>

    /**
     * Returns LoginResponse, the same reply type as callLogin, while the email variant below
     * returns SignInOtpResponse.
     */
    @POST("users")
    fun callCreateAccount(@Body request: CreateAccountRequest): Observable<Response<LoginResponse>>

    @POST("users/email")
    fun callCreateAccountEmail(@Body request: CreateAccountEmailRequest): Observable<Response<SignInOtpResponse>>

    /**
     * Has no parameters, so the request is a bare DELETE of the sessions path with an untyped
     * CommonResponse reply.
     */
    @DELETE("sessions")
    fun callLogout(): Observable<Response<CommonResponse<Any>>>

    /**
     * Plain GET of a fixed path with no arguments, parsed into Versions.
     */
    @GET("app_versions/latest")
    fun getForceUpdate(): Observable<Response<Versions>>

    /**
     * The countries map in the reply defaults to null, so callers check it before iterating.
     */
    @GET("regions/countries")
    fun callAllCountriesList(): Observable<Response<CountriesResponse>>

    /**
     * countryCode replaces {country_code} after Retrofit percent-encodes it, so "AB" requests
     * regions/countries/AB/states.
     */
    @GET("regions/countries/{country_code}/states")
    fun callAllStatesFromCountry(@Path("country_code") countryCode: String): Observable<Response<StatesResponse>>

    /**
     * The non-null type is the only query parameter, and the reply is always typed as
     * SpeciesResponse.
     */
    @GET("master_data")
    fun callSpeciesList(@Query("type") type: String): Observable<Response<SpeciesResponse>>

    // ---- User (parent) ----

    @PUT("users/{user_id}")
    fun callUpdateUserProfile(
        @Path("user_id") userId: String?,
        @Body request: UpdateUserProfile
    ): Observable<Response<CommonResponse<Any>>>

    /**
     * Takes the user id as a Long, unlike the String ids of the other user calls. A null doctorId
     * leaves doctor_id out of the query, because Retrofit skips null query values.
     */
    @PUT("users/{user_id}/consent")
    fun updateUserConsentAgreement(
        @Path("user_id") userId: Long,
        @Query("doctor_id") doctorId: String?
    ): Observable<Response<CommonResponse<Any>>>

    /**
     * ChangeMobile holds the new number as a Long, which cannot keep a leading zero, while the old
     * number stays a string.
     */
    @PUT("users/{user_id}/mobile/otp")
    fun putSendOtpToPortMobileNo(
        @Path("user_id") userId: String?,
        @Body request: ChangeMobile
    ): Observable<Response<ChangeMobileResponse>>

    /**
     * Both child lists in ChangeMobileDataResponse default to null, so either one may be absent
     * from the reply.
     */
    @PUT("users/{user_id}/mobile")
    fun putValidateOtpAndUpdateUser(
        @Path("user_id") userId: String?,
        @Body request: VerifyMobile
    ): Observable<Response<ChangeMobileDataResponse>>

    /**
     * Retrofit throws IllegalArgumentException for a null path value, so parentId must be set
     * despite its nullable type. The payload nests PatientParent, then ParentAddress.
     */
    @GET("parents/{parent_id}")
    fun getPatientParentDetails(@Path("parent_id") parentId: Int?): Observable<Response<CommonResponse<PatientParentData>>>

    /**
     * dashboard and page are written as text; userId "7", true and 2 give
     * users/7/activities?dashboard=true&page=2.
     */
    @GET("users/{user_id}/activities")
    fun callGetDashboardNotificationList(
        @Path("user_id") userId: String?,
        @Query("dashboard") dashboard: Boolean,
        @Query("page") page: Int
    ): Observable<Response<DashboardNotificationResponse>>

    /**
     * Both ids are non-null Strings that fill the user and activity segments.
     */
    @DELETE("users/{user_id}/activities/{activity_id}")
    fun callDeleteDashboardActivity(
        @Path("user_id") userId: String,
        @Path("activity_id") activityId: String
    ): Observable<Response<CommonResponse<Any>>>

    // ---- Children (patients) of a user ----

    @GET("users/{user_id}/children")
    fun callGetChildrenDetails(@Path("user_id") userId: String): Observable<Response<GetChildrenDetailsResponse>>

    /**
     * Shares the AddPatientRequest body and AddPatientResponse reply with callUpdatePatient. This
     * call POSTs to the collection; that one uses PUT on a single child.
     */
    @POST("users/{user_id}/children")
    fun callAddPatient(
        @Path("user_id") userId: String,
        @Body request: AddPatientRequest
    ): Observable<Response<AddPatientResponse>>

    /**
     * childId may be null in type, but Retrofit throws before sending if it is.
     */
    @GET("users/{user_id}/children/{child_id}")
    fun callGetPatientInfo(
        @Path("user_id") userId: String,
        @Path("child_id") childId: String?
    ): Observable<Response<GetChildInfoResponse>>

    @PUT("users/{user_id}/children/{child_id}")
    fun callUpdatePatient(
        @Path("user_id") userId: String,
        @Path("child_id") childId: String,
        @Body request: AddPatientRequest
    ): Observable<Response<AddPatientResponse>>

    /**
     * Targets the profile_image sub-path of one child, not the child path itself.
     */
    @DELETE("users/{user_id}/children/{child_id}/profile_image")
    fun callDeleteChildProfilePic(
        @Path("user_id") userId: String,
        @Path("child_id") childId: String
    ): Observable<Response<CommonResponse<Any>>>

    /**
     * The body is UpdatePatient, which wraps ChildDetails, and the path addresses one child.
     */
    @PUT("users/{user_id}/children/{child_id}/address")
    fun callUpdatePatientAddress(
        @Path("user_id") userId: String,
        @Path("child_id") childId: String,
        @Body request: UpdatePatient
    ): Observable<Response<CommonResponse<Any>>>

    /**
     * Removal is sent as a PUT to a remove sub-path rather than as a DELETE. Both ids must be
     * non-null at call time.
     */
    @PUT("users/{user_id}/children/{child_id}/remove")
    fun putRemoveFamilyMember(
        @Path("user_id") userId: String?,
        @Path("child_id") childId: String?
    ): Observable<Response<CommonResponse<Any>>>

    /**
     * Sends MergeChild under the user. putMergeChildren below has no path values at all, only its
     * VerifyMobileMerge body.
     */
    @PUT("users/{user_id}/children/merge/otp")
    fun putSendOtpToMergeChild(
        @Path("user_id") userId: String?,
        @Body request: MergeChild
    ): Observable<Response<CommonResponse<Any>>>

    @PUT("children/merge")
    fun putMergeChildren(@Body request: VerifyMobileMerge): Observable<Response<CommonResponse<Any>>>

    @GET("users/{user_id}/children/{child_id}/qr_code")
    fun getPatientQRCode(
        @Path("child_id") childId: String?,
        @Path("user_id") userId: String
    ): Observable<Response<QRCode>>

    /**
     * AddDoctorResponse exposes its reply message only through getMessage().
     */
    @POST("users/{user_id}/children/{child_id}/doctors")
    fun callAddDoctorApi(
        @Path("user_id") userId: String,
        @Path("child_id") childId: String,
        @Body request: AddDoctorRequest
    ): Observable<Response<AddDoctorResponse>>

    /**
     * Unlike callAddDoctorApi, this path has no user segment, only the child and doctor ids.
     */
    @DELETE("children/{child_id}/doctors/{doctor_id}")
    fun callDeleteUnAssignDoctor(
        @Path("child_id") childId: String,
        @Path("doctor_id") doctorId: String
    ): Observable<Response<CommonResponse<Any>>>

    // ---- Medical history: records, invoices ----

    @GET("users/{user_id}/children/{child_id}/records")
    fun callGetMedicalHistoryRecords(
        @Path("user_id") userId: String?,
        @Path("child_id") childId: String?
    ): Observable<Response<GetMedicalHistoryRecords>>

    /**
     * Adds records with AddRecordRequest; callUploadRecords below posts a different body to a
     * clinic-scoped path.
     */
    @POST("users/{user_id}/children/{child_id}/records")
    fun callAddRecords(
        @Path("user_id") userId: String,
        @Path("child_id") childId: String,
        @Body request: AddRecordRequest
    ): Observable<Response<CommonResponse<Any>>>

    /**
     * All three ids are required strings that fill the user, child and record segments.
     */
    @DELETE("users/{user_id}/children/{child_id}/records/{record_id}")
    fun callDeleteRecords(
        @Path("user_id") userId: String,
        @Path("child_id") childId: String,
        @Path("record_id") recordId: String
    ): Observable<Response<CommonResponse<Any>>>

    /**
     * The nullable Int ids are written as decimal text, so 3, 5 and 9 give
     * users/3/children/5/records/9/file_url. The url in RecordUrl defaults to null.
     */
    @GET("users/{user_id}/children/{child_id}/records/{record_id}/file_url")
    fun getRecordFileUrl(
        @Path("user_id") userId: Int?,
        @Path("child_id") childId: Int?,
        @Path("record_id") recordId: Int?
    ): Observable<Response<RecordUrl>>

    /**
     * Scoped by clinic as well as child; childId is nullable in type but must be set for Retrofit
     * to build the URL.
     */
    @POST("users/{user_id}/children/{child_id}/clinics/{clinic_id}/records")
    fun callUploadRecords(
        @Path("user_id") userId: String,
        @Path("child_id") childId: String?,
        @Path("clinic_id") clinicId: String,
        @Body request: UploadRecordsRequest
    ): Observable<Response<CommonResponse<Any>>>

    /**
     * Reads a child's invoices; both ids are nullable in type but required when the request is
     * built.
     */
    @GET("users/{user_id}/children/{child_id}/invoices")
    fun callGetMedicalHistoryInvoice(
        @Path("user_id") userId: String?,
        @Path("child_id") childId: String?
    ): Observable<Response<GetMedicalHistoryInvoice>>

    /**
     * Posts CreateInvoiceRequest to the collection. updateAppointmentInvoice below uses PUT on one
     * invoice id, and both calls parse InvoiceUpdateResponse.
     */
    @POST("users/{user_id}/children/{child_id}/invoices")
    fun createAppointmentInvoice(
        @Path("user_id") userId: Int?,
        @Path("child_id") childId: Int?,
        @Body request: CreateInvoiceRequest
    ): Observable<Response<InvoiceUpdateResponse>>

    /**
     * UpdateInvoiceRequest repeats id, parent_id, child_id and appointment_id in the body. This
     * method sends them as given and does not compare them with the path values.
     */
    @PUT("users/{user_id}/children/{child_id}/invoices/{invoice_id}")
    fun updateAppointmentInvoice(
        @Path("user_id") userId: Int?,
        @Path("child_id") childId: Int?,
        @Path("invoice_id") invoiceId: Int?,
        @Body request: UpdateInvoiceRequest
    ): Observable<Response<InvoiceUpdateResponse>>

    /**
     * Same RecordUrl reply as getRecordFileUrl, so record and invoice file links are read the same
     * way.
     */
    @GET("users/{user_id}/children/{child_id}/invoices/{invoice_id}/file_url")
    fun getInvoiceFileUrl(
        @Path("user_id") userId: Int?,
        @Path("child_id") childId: Int?,
        @Path("invoice_id") invoiceId: Int?
    ): Observable<Response<RecordUrl>>

    /**
     * Medicine order history for one child; childId must be non-null when the call is made.
     */
    @GET("users/{user_id}/children/{child_id}/medicine_orders")
    fun getOrderMedicineHistory(
        @Path("user_id") userId: String,
        @Path("child_id") childId: String?
    ): Observable<Response<OrderHistoryResponse>>

    // ---- Growth: anthropometry, milestones, vaccines, lab trends ----

    @GET("children/{child_id}/anthropometries")
    fun callGetUploadWeightHeightList(@Path("child_id") childId: String): Observable<Response<GetUploadWeightHeightListResponse>>

    /**
     * AddWeightHeightRequest wraps one AddAnthropometry, whose own child_id travels in the body
     * beside the child id in the path.
     */
    @POST("children/{child_id}/anthropometries")
    fun callAddUploadWeightHeight(
        @Path("child_id") childId: String,
        @Body request: AddWeightHeightRequest
    ): Observable<Response<CommonResponse<Any>>>

    /**
     * Same body type as the add call, sent with PUT. anthropometricId fills {anthropometry_id}.
     */
    @PUT("children/{child_id}/anthropometries/{anthropometry_id}")
    fun callUpdateUploadWeightHeight(
        @Path("child_id") childId: String?,
        @Path("anthropometry_id") anthropometricId: String,
        @Body request: AddWeightHeightRequest
    ): Observable<Response<CommonResponse<Any>>>

    /**
     * Both ids are nullable in type but required by Retrofit to build the path.
     */
    @DELETE("children/{child_id}/anthropometries/{anthropometry_id}")
    fun callDeleteUploadWeightHeight(
        @Path("child_id") childId: String?,
        @Path("anthropometry_id") anthropometricId: String?
    ): Observable<Response<CommonResponse<Any>>>

    /**
     * type and chart_type are both required query strings, and the reply is parsed as
     * GrowthChartResponse.
     */
    @GET("children/{child_id}/growth_chart")
    fun callGetGrowthChartDetails(
        @Path("child_id") childId: String,
        @Query("type") type: String,
        @Query("chart_type") chartType: String
    ): Observable<Response<GrowthChartResponse>>

    /**
     * Milestones are read per user and child; the add and edit calls below extend this path with a
     * milestone id.
     */
    @GET("users/{user_id}/children/{child_id}/milestones")
    fun callGetMilestonesList(
        @Path("user_id") userId: String,
        @Path("child_id") childId: String
    ): Observable<Response<GetMilestoneListResponse>>

    @POST("users/{user_id}/children/{child_id}/milestones/{milestone_id}")
    fun callAddMilestone(
        @Path("user_id") userId: String,
        @Path("child_id") childId: String,
        @Body request: AddUpdateMilestoneRequest,
        @Path("milestone_id") milestoneId: String
    ): Observable<Response<AddUpdateMilestoneResponse>>

    /**
     * Same request and reply types as callAddMilestone; the two differ only in HTTP method and
     * argument order.
     */
    @PUT("users/{user_id}/children/{child_id}/milestones/{milestone_id}")
    fun callEditMilestone(
        @Path("user_id") userId: String,
        @Path("child_id") childId: String,
        @Path("milestone_id") milestoneId: String,
        @Body request: AddUpdateMilestoneRequest
    ): Observable<Response<AddUpdateMilestoneResponse>>

    /**
     * Declares a nullable body type, so Kotlin callers must handle a null body() before reading
     * the vaccine list.
     */
    @GET("children/{child_id}/vaccines")
    fun callGetVaccineList(@Path("child_id") childId: String): Observable<Response<VaccineListResponse?>>

    /**
     * Search is a POST with a GetLabTrend body rather than a GET with query values.
     */
    @POST("users/{user_id}/children/{child_id}/lab_trends/search")
    fun fetchLabTrendPatientList(
        @Path("user_id") userId: String?,
        @Path("child_id") childId: String?,
        @Body request: GetLabTrend
    ): Observable<Response<LabTrendPatientResponse>>

    /**
     * userId is a nullable Int while childId is a plain Int; a null userId makes Retrofit throw
     * instead of sending.
     */
    @POST("users/{user_id}/children/{child_id}/lab_trends")
    fun postAddLabTrendTestValuesList(
        @Path("user_id") userId: Int?,
        @Path("child_id") childId: Int,
        @Body request: AddLabTrendValueRequest
    ): Observable<Response<CommonResponse<Any>>>

    /**
     * Edits one lab trend entry with UpdateLabTrendValueRequest; labTrendId must be non-null.
     */
    @PUT("users/{user_id}/children/{child_id}/lab_trends/{lab_trend_id}")
    fun updateChildLabTestValue(
        @Path("user_id") userId: Int,
        @Path("child_id") childId: Int,
        @Path("lab_trend_id") labTrendId: Int?,
        @Body request: UpdateLabTrendValueRequest
    ): Observable<Response<CommonResponse<Any>>>

    /**
     * Deletes one lab trend entry on the same path as updateChildLabTestValue.
     */
    @DELETE("users/{user_id}/children/{child_id}/lab_trends/{lab_trend_id}")
    fun deleteChildLabTestValue(
        @Path("user_id") userId: Int,
        @Path("child_id") childId: Int,
        @Path("lab_trend_id") labTrendId: Int?
    ): Observable<Response<CommonResponse<Any>>>

    // ---- Handouts ----

    @GET("handouts/pre_login")
    fun callPreLoginHandouts(): Observable<Response<HandoutsResponse>>

    /**
     * Lists a child's handouts. The search call below drops the user segment and adds a search
     * query.
     */
    @GET("users/{user_id}/children/{child_id}/handouts")
    fun callGetHandoutListAPI(
        @Path("user_id") userId: String,
        @Path("child_id") childId: String
    ): Observable<Response<HandoutListingResponse>>

    /**
     * search is percent-encoded into the query string, so spaces or & in the text do not split the
     * parameter.
     */
    @GET("children/{child_id}/handouts/search")
    fun callSearchHandoutListAPI(
        @Path("child_id") childId: String,
        @Query("search") search: String
    ): Observable<Response<SearchHandoutsResponse>>

    /**
     * Removes one handout from a child's list, using three required path ids.
     */
    @DELETE("users/{user_id}/children/{child_id}/handouts/{handout_id}")
    fun callDeleteHandout(
        @Path("user_id") userId: String,
        @Path("child_id") childId: String,
        @Path("handout_id") handoutId: String
    ): Observable<Response<CommonResponse<Any>>>

    /**
     * callSetLike and callSetFavourite share HandoutSetLikeFavouriteResponse but take separate
     * request bodies and sub-paths.
     */
    @PUT("handouts/{handout_id}/like")
    fun callSetLike(
        @Path("handout_id") handoutId: String,
        @Body request: HandoutSetLikeRequest
    ): Observable<Response<HandoutSetLikeFavouriteResponse>>

    @PUT("handouts/{handout_id}/favourite")
    fun callSetFavourite(
        @Path("handout_id") handoutId: String,
        @Body request: HandoutSetFavouriteRequest
    ): Observable<Response<HandoutSetLikeFavouriteResponse>>

    // ---- Doctors and clinics ----

    @GET("doctors/search")
    fun callSearchDoctor(@Query("search") search: String): Observable<Response<ArrayList<SearchDoctorResponse>>>

    /**
     * Doctor details by id; the testimonials and trending-handout calls below use the same doctor
     * prefix.
     */
    @GET("doctors/{doctor_id}")
    fun getDoctorInfo(@Path("doctor_id") doctorId: String): Observable<Response<DoctorDetails>>

    @GET("doctors/{doctor_id}/testimonials")
    fun getDoctorTestimonials(@Path("doctor_id") doctorId: String): Observable<Response<DoctorTestimonialsResponse>>

    /**
     * Returns HandoutsResponse, the same type as callPreLoginHandouts, so both lists parse into
     * one model. doctorId must be non-null.
     */
    @GET("doctors/{doctor_id}/trending_handouts")
    fun getDoctorTrendingHandouts(@Path("doctor_id") doctorId: String?): Observable<Response<HandoutsResponse>>

    /**
     * The reply is parsed straight into a list rather than a wrapper object, and date is a
     * required query string.
     */
    @GET("doctors/{doctor_id}/clinics")
    fun callGetClinicList(
        @Path("doctor_id") doctorId: String,
        @Query("date") date: String
    ): Observable<Response<ArrayList<GetClinicListResponse>>>

    /**
     * isEdit is written as is_edit=true or is_edit=false, alongside date and schedule. The
     * nullable reply type means callers must handle a null body.
     */
    @GET("doctors/{doctor_id}/clinics/{clinic_id}/time_slots")
    fun callGetAppointmentTimeSlots(
        @Path("doctor_id") doctorId: String,
        @Path("clinic_id") clinicId: String,
        @Query("date") date: String,
        @Query("schedule") schedule: String,
        @Query("is_edit") isEdit: Boolean
    ): Observable<Response<AppointmentTimeSlotResponse?>>

    /**
     * clinicId is a plain Int, and custom is sent as custom=true or custom=false.
     */
    @GET("clinics/{clinic_id}/purpose_of_visits")
    fun getPurposeOfVisit(
        @Path("clinic_id") clinicId: Int,
        @Query("custom") custom: Boolean
    ): Observable<Response<POVResponse>>

    /**
     * clinicId must be non-null, while a null startTime, doctorId or schedule is left out of the
     * query. For example, clinic 4 with only doctorId 9 gives clinics/4/patient_queue?doctor_id=9.
     */
    @GET("clinics/{clinic_id}/patient_queue")
    fun getPatientQMS(
        @Path("clinic_id") clinicId: Int?,
        @Query("start_time") startTime: String?,
        @Query("doctor_id") doctorId: Int?,
        @Query("schedule") schedule: String?
    ): Observable<Response<CommonResponse<PatientQueue>>>

    /**
     * OrderTestResponse lists OrderTest items, the type that OrderTestRequest's invoice list
     * holds.
     */
    @GET("clinics/{clinic_id}/lab_tests")
    fun getOrderLabTestList(@Path("clinic_id") clinicId: Int): Observable<Response<OrderTestResponse>>

    /**
     * Medicine counterpart of getOrderLabTestList; its OrderMedicine items match the list in
     * OrderMedicineRequest.
     */
    @GET("clinics/{clinic_id}/medicines")
    fun getOrderMedicineList(@Path("clinic_id") clinicId: Int): Observable<Response<OrderMedicineResponse>>

    /**
     * clinicIds is a single query string, so several ids must be joined into it before the call.
     * doctorFilter is sent as true or false.
     */
    @GET("clinic_apps/doctors")
    fun getClinicDoctorList(
        @Query("clinic_app_ids") clinicIds: String,
        @Query("doctor_filter") doctorFilter: Boolean
    ): Observable<Response<ClinicDoctorResponse>>

    /**
     * Departments and services are read per app id, which is a non-null path value.
     */
    @GET("clinic_apps/{app_id}/departments")
    fun getClinicDepartmentsList(@Path("app_id") appId: String): Observable<Response<ClinicsDepartmentResponse>>

    @GET("clinic_apps/{app_id}/services")
    fun getClinicServicesList(@Path("app_id") appId: String): Observable<Response<ClinicsServicesResponse>>

    /**
     * appId is nullable in type but required for the path. Both FeatureData flags default to
     * false.
     */
    @GET("clinic_apps/{app_id}/features")
    fun getFeaturesList(@Path("app_id") appId: String?): Observable<Response<CommonResponse<FeatureData>>>

    // ---- Appointments and payments ----

    @POST("appointments")
    fun callCreateAppointment(@Body request: CreateAppointmentRequest): Observable<Response<CreateAppointmentResponse>>

    /**
     * Takes the same CreateAppointmentRequest as callCreateAppointment but parses only an untyped
     * CommonResponse.
     */
    @POST("appointments/verify_slot")
    fun callVerifyBuyConsultationSlot(@Body request: CreateAppointmentRequest): Observable<Response<CommonResponse<Any>>>

    /**
     * buyConsultationAvailable and createAppointmentBeforePayment share
     * TeleVideoAppointmentRequest; only the second returns CreateAppointmentResponse.
     */
    @POST("appointments/consultation_availability")
    fun buyConsultationAvailable(@Body request: TeleVideoAppointmentRequest): Observable<Response<CommonResponse<Any>>>

    @POST("appointments/before_payment")
    fun createAppointmentBeforePayment(@Body request: TeleVideoAppointmentRequest): Observable<Response<CreateAppointmentResponse>>

    @POST("appointments/buy_consultation")
    fun postParentBuyConsultation(@Body request: ParentBuyConsultationRequest?): Observable<Response<CreateAppointmentResponse>>

    /**
     * OrderTestRequest carries the appointment, Payment, cart flag, OrderTest list and delivery
     * address in one body.
     */
    @POST("appointments/lab_tests")
    fun postCreateOrderLabTestAppointment(@Body request: OrderTestRequest): Observable<Response<CommonResponse<Any>>>

    /**
     * Mirrors the lab-test order; OrderMedicineRequest has the same field layout.
     */
    @POST("appointments/medicines")
    fun postCreateOrderMedicineAppointment(@Body request: OrderMedicineRequest): Observable<Response<CommonResponse<Any>>>

    /**
     * appointmentId is a String here but an Int in the payment, paid and cashback calls below.
     */
    @PUT("appointments/{appointment_id}")
    fun callUpdateAppointmentTimeslot(
        @Path("appointment_id") appointmentId: String,
        @Body request: UpdateAppointmentRequest
    ): Observable<Response<CommonResponse<Any>>>

    @PUT("appointments/{appointment_id}/cancel")
    fun callCancelAppointment(@Path("appointment_id") appointmentId: String): Observable<Response<CommonResponse<Any>>>

    /**
     * Payment status uses PaymentRequest; updateAppointmentPaid sends AppointmentPaidRequest to
     * the paid sub-path.
     */
    @PUT("appointments/{appointment_id}/payment")
    fun updateAppointmentPaymentStatus(
        @Path("appointment_id") appointmentId: Int,
        @Body request: PaymentRequest
    ): Observable<Response<CommonResponse<Any>>>

    @PUT("appointments/{appointment_id}/paid")
    fun updateAppointmentPaid(
        @Path("appointment_id") appointmentId: Int,
        @Body request: AppointmentPaidRequest
    ): Observable<Response<CommonResponse<Any>>>

    /**
     * UpdateAppointmentCashback carries its own id beside the path id; appointmentId must be
     * non-null to build the URL.
     */
    @PUT("appointments/{appointment_id}/cashback")
    fun updateAppointmentForCashback(
        @Path("appointment_id") appointmentId: Int?,
        @Body request: UpdateAppointmentCashback
    ): Observable<Response<CommonResponse<Any>>>

    /**
     * Creates a Razorpay order; the payload is typed OrderAppointment inside CommonResponse.
     */
    @POST("payments/razorpay_orders")
    fun getRazorPayOrderIdForOrderLabTest(@Body request: CreateRazorPayOrder): Observable<Response<CommonResponse<OrderAppointment>>>

    // ---- Partners: offers, orders, cashback and points ----

    @POST("partners/search")
    fun postPartners(@Body request: PartnersRequest): Observable<Response<PartnersData>>

    /**
     * A POST whose inputs are all path and query values, so Retrofit sends an empty body. With a
     * null appId, partner 2, refresh 1 and fields "f" give partners/2/offers?refresh=1&fields=f.
     */
    @POST("partners/{partner_id}/offers")
    fun postPartnersOffer(
        @Path("partner_id") partnerId: Int?,
        @Query("app_id") appId: String?,
        @Query("refresh") refresh: Int,
        @Query("fields") fields: String
    ): Observable<Response<OffersData>>

    /**
     * Pharmacy orders post OrdersRequest to the partners path; transfers use the nested transfer
     * path.
     */
    @POST("partners/orders")
    fun postPharmacyOrders(@Body request: OrdersRequest): Observable<Response<OrdersResponse>>

    @POST("partners/orders/transfer")
    fun postOrdersTransferToPartner(@Body request: OrdersTransferRequest): Observable<Response<OrdersTransferResponse>>

    /**
     * A null appId or userId drops that key from the query, while refresh is always sent.
     * getUserPoints uses the same query shape.
     */
    @GET("partners/cashback")
    fun getUserCashback(
        @Query("app_id") appId: String?,
        @Query("user_id") userId: String?,
        @Query("refresh") refresh: Int
    ): Observable<Response<CashbackData>>

    /**
     * The reply is PointsData, whose data holds a Points with a Float balance.
     */
    @GET("partners/points")
    fun getUserPoints(
        @Query("app_id") appId: String?,
        @Query("user_id") userId: String?,
        @Query("refresh") refresh: Int
    ): Observable<Response<PointsData>>

    /**
     * postInitiatePoints and putVerifyAddPointsOTP take different bodies, InitiatePoints and
     * InitiatePointsDetails, on the points path.
     */
    @POST("partners/points")
    fun postInitiatePoints(@Body request: InitiatePoints): Observable<Response<InitiatePointsResponse>>

    @PUT("partners/points/verify")
    fun putVerifyAddPointsOTP(@Body request: InitiatePointsDetails): Observable<Response<VerifyInitiatePointsResponse>>

    /**
     * Cashback redemption has two calls: a POST of InitiateCashback here, and a PUT of
     * RedeemCashback, carrying the transaction id and OTP, to the cashback sub-path.
     */
    @POST("partners/redeem")
    fun postRedeemCashback(@Body request: InitiateCashback): Observable<Response<InitiateCashbackResponse>>

    @PUT("partners/redeem/cashback")
    fun putRedeemCashback(@Body request: RedeemCashback): Observable<Response<CommonResponse<Any>>>

    /**
     * Points redemption takes RedeemCreditPoint and parses CreditPointData inside CommonResponse.
     */
    @PUT("partners/redeem/points")
    fun putPointVerifyOTP(@Body request: RedeemCreditPoint): Observable<Response<CommonResponse<CreditPointData>>>

    // ---- LiveHealth (through LiveHealthApiClient) ----

    @GET("lab_tests")
    fun getLiveHealthLabTestList(@Query("token") token: String): Observable<Response<LiveHealthTestListResponse>>

    /**
     * token is a required query String, as in getLiveHealthLabTestList, sent beside the
     * LiveHealthBookTestRequest body.
     */
    @POST("lab_appointments")
    fun postBookAppointmentWithTest(
        @Query("token") token: String,
        @Body request: LiveHealthBookTestRequest
    ): Observable<Response<LiveHealthBookTestResponse>>
}

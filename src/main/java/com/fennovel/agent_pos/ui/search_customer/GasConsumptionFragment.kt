/*
 * Shows the current customer's location on a map inside this screen. The layout is inflated first,
 * then the embedded map fragment loads its map asynchronously. When the map is ready, zoom
 * controls are turned on and the permission check runs. The customer's stored coordinates are then
 * used to centre the camera and place one titled marker. The customer data is read from the shared
 * ConstValue.customerDetails object rather than passed into the fragment.
 */
package com.fennovel.agent_pos.ui.search_customer

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.fennovel.agent_pos.R
import com.fennovel.agent_pos.utils.ConstValue

class GasConsumptionFragment : Fragment(), OnMapReadyCallback {
    /**
     * Assigned only in onMapReady, so setUpMap and getLocationUpdates must not run before the map
     * callback fires.
     */
    private lateinit var mMap: GoogleMap
    
    companion object {
        const val LOCATION_PERMISSION_REQUEST_CODE = 1
        /**
         * Request code sent with the fine-location permission request in setUpMap.
         */
        const val LOCATION_PERMISSION_REQUEST = 1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_sc_gas_consumption, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The inflated layout must contain a SupportMapFragment under this id, or the cast throws.
        val mapFragment = childFragmentManager.findFragmentById(R.id.mapViewActivity) as SupportMapFragment
        mapFragment.getMapAsync(this)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        mMap.uiSettings.isZoomControlsEnabled = true

        Log.e("call....","call-2")
        setUpMap()
    }


    private fun setUpMap() {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                LOCATION_PERMISSION_REQUEST
            )
            // The customer marker does not need device location, so it is placed even while the
            // permission request is still pending.
            getLocationUpdates()
            Log.e("call....","call-4")
            return
        }
        // Reached only when fine location is granted, which the my-location layer requires.
        mMap.isMyLocationEnabled = true

        getLocationUpdates()
    }
    private fun getLocationUpdates() {

            val titleS = MarkerOptions()
        try {
            // Both coordinates must be present; if either is null, nothing on the map changes.
            if (
                ConstValue.customerDetails.data?.latitude!=null&&
                ConstValue.customerDetails.data?.longitude!=null
            ) {
                val ltlS = LatLng(ConstValue.customerDetails.data!!.latitude!!.toDouble(), ConstValue.customerDetails.data!!.longitude!!.toDouble())
                 titleS.position(ltlS)
                // For example, address "Main St", house "4" and flat "2" give the title "Main
                // St,\nHouse : 4, Flat : 2".
                titleS.title("${ConstValue.customerDetails.data!!.address_line}," + "\nHouse : ${ConstValue.customerDetails.data!!.house_no}, " + "Flat : " + ConstValue.customerDetails.data!!.flat_no )

                // Clearing first leaves a single customer marker when this runs again.
                mMap.clear()
                mMap.animateCamera(CameraUpdateFactory.newLatLng(ltlS))
                // This jump replaces the animation with an immediate move to zoom 15.5.
                mMap.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        ltlS, 15.5f
                    )
                )
                 mMap.addMarker(titleS)


                    Log.e("call....", "call-3")


            }
        }catch (e: Exception){
            // Unparsable coordinates or an unready map are ignored
        }
    }




}

package offerdi;

import com.example.softupdate.ui.fragments.offer_feature.FragmentOfferFeature;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point in FragmentComponent for FragmentOfferFeature; it declares no accessors.
 */
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = FragmentOfferFeature.class)
public interface FragmentOfferFeatureComponent {
}

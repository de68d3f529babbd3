/*
 * Edits the branding logo settings: image, style, position, rounded corners and shadow. All are
 * held on StyleInfo.getBrandingImageInfo(). init() wires the controls first, then fills them from
 * the stored branding info when it exists. Style changes call notifyUpdateBrandingLogo(true).
 * Other changes go through updateBranding, which passes false. Tapping the image calls
 * notifyShowPhotoPicker, and setBrandingImage later receives the chosen bitmap.
 */
package me.dwnld.fragments.customizeDialog.data;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import me.dwnld.ImageFetcher;
import me.dwnld.R;
import me.dwnld.analytics.AnalyticsApp;
import me.dwnld.core.network.objects.StyleInfo;

public class CustomizeBrandingScreen extends CustomizeAnimatedScreen {

    /**
     * Kept as a field so setBrandingImage can reach it. It is assigned only in init(), so
     * setBrandingImage must not be called before then.
     */
    private ImageView ivBrandingImage;

    public CustomizeBrandingScreen( Context context ) {
        super( context );
    }

    @Override
    protected void init() {
        super.init();
        setTitle(mContext.getString(R.string.branding));
        setIcon(R.drawable.ic_branding);

        ivBrandingImage = (ImageView) mView.findViewById( R.id.iv_branding_image );
        final SwitchCompat roundedCornersSwitch = (SwitchCompat) mView.findViewById( R.id.rounded_corners_switcher );
        final SwitchCompat applyShadowSwitch = (SwitchCompat) mView.findViewById( R.id.apply_shadow_switcher );
        final TextView tvStyle = (TextView) mView.findViewById( R.id.tv_style );
        final TextView tvPosition = (TextView) mView.findViewById( R.id.tv_position );

        ivBrandingImage.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                notifyShowPhotoPicker();
            }
        } );

        tvStyle.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {

                AlertDialog.Builder builder = new AlertDialog.Builder( mContext );

                builder.setItems(getStyleItems(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick( DialogInterface dialog, int selectedId ) {
                        // The label is set before the null check, so it changes even when there is
                        // no branding info. The stored style is the chosen label lower-cased.
                        tvStyle.setText( getStyleItems()[selectedId] );
                        if ( StyleInfo.getBrandingImageInfo() == null ) return;
                        StyleInfo.getBrandingImageInfo().style = tvStyle.getText().toString().toLowerCase();
                        notifyUpdateBrandingLogo( true );
                        AnalyticsApp.getInstance()
                                .partnerAppCustomize( "changed" );
                    }
                });

                AlertDialog alert = builder.create();
                alert.show();
            }
        } );

        tvPosition.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {

                AlertDialog.Builder builder = new AlertDialog.Builder( mContext );

                builder.setItems(getPositionItems(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick( DialogInterface dialog, int selectedId ) {
                        // Same pattern as style: the label is always updated, and the stored
                        // location is the label lower-cased, but it is saved only if branding info
                        // exists.
                        tvPosition.setText( getPositionItems()[ selectedId ] );
                        if ( StyleInfo.getBrandingImageInfo() == null ) return;
                        StyleInfo.getBrandingImageInfo().location = tvPosition.getText().toString().toLowerCase();
                        updateBranding();
                        AnalyticsApp.getInstance()
                                .partnerAppCustomize( "changed" );
                    }
                });

                AlertDialog alert = builder.create();
                alert.show();
            }
        } );

        roundedCornersSwitch.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged( CompoundButton buttonView, boolean isChecked ) {
                // With no branding info the toggle only changes the switch itself; nothing is
                // stored or sent.
                if ( StyleInfo.getBrandingImageInfo() == null ) return;
                StyleInfo.getBrandingImageInfo().isRoundedCorners = isChecked;
                updateBranding();
                AnalyticsApp.getInstance()
                        .partnerAppCustomize("changed");
            }
        } );

        applyShadowSwitch.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged( CompoundButton buttonView, boolean isChecked ) {
                if ( StyleInfo.getBrandingImageInfo() == null ) return;
                StyleInfo.getBrandingImageInfo().isWithShadow = isChecked;
                updateBranding();
                AnalyticsApp.getInstance()
                        .partnerAppCustomize( "changed" );
            }
        } );

        // The listeners are already attached, so if a stored flag differs from a switch's current
        // state, setChecked runs that listener and calls updateBranding.
        if ( StyleInfo.getBrandingImageInfo() != null ) {

            if ( StyleInfo.getBrandingImageInfo().imageUrl != null )
            ImageFetcher.displayImage(
                    StyleInfo.getBrandingImageInfo().imageUrl,
                    ivBrandingImage );

            // capitalize needs a non-empty string, so a null or empty stored location or style
            // would throw here.
            tvPosition.setText( capitalize( StyleInfo.getBrandingImageInfo().location ) );

            tvStyle.setText( capitalize( StyleInfo.getBrandingImageInfo().style ) );

            roundedCornersSwitch.setChecked( StyleInfo.getBrandingImageInfo().isRoundedCorners );
            applyShadowSwitch.setChecked( StyleInfo.getBrandingImageInfo().isWithShadow );
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_customize_branding;
    }

    public void setBrandingImage( Bitmap bitmap ) {
        ivBrandingImage.setImageBitmap( bitmap );
    }

    /**
     * Read again inside the dialog click handler, so the clicked index maps to the same array that
     * built the list.
     */
    public String[] getStyleItems() {
        return mContext.getResources().getStringArray( R.array.branding_styles );
    }

    public String[] getPositionItems() {
        return mContext.getResources().getStringArray( R.array.branding_position );
    }

    /**
     * Upper-cases only the first character, e.g. bottom becomes Bottom.
     */
    private String capitalize( String line ) {
        return Character.toUpperCase( line.charAt(0) ) + line.substring( 1 );
    }

    private void updateBranding() {
        // Position, corner and shadow changes pass false; only a style change passes true.
        notifyUpdateBrandingLogo(false);
    }
}

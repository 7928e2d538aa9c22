/*
 * Draws one of two call-control icons from a CallAudioState, chosen by mode. Mode 0 shows a volume
 * icon, built once from path commands and cached in nb.a6_2.a, labelled by whether the route is
 * SPEAKER. Other modes show the icon from a8_2.a(), whose label and color depend on
 * microphoneMuted. In both, when the low two bits of o2 equal 2 and composer.B() is true,
 * composer.R() runs instead of drawing.
 */
package app.chat;

import app.call.AudioRoute;
import app.call.CallAudioState;
import app.util.a8_2;
import o2.p_2;

final public class SpeakerIconComposable implements kotlin.jvm.functions.Function2
{

    public final int mode;

    public final CallAudioState speakerState;

    public SpeakerIconComposable( final CallAudioState speakerState, final int mode )
    {
        this.mode = mode;
        this.speakerState = speakerState;
    }

    @Override
    public final Object invoke( final Object o, final Object o2 )
    {
        return i( o, o2 );
    }

    public final Object i( final Object o, final Object o2 )
    {
        final int mode = this.mode;
        final kotlin.Unit unit = kotlin.Unit.INSTANCE;
        final CallAudioState speakerState = this.speakerState;
        switch ( mode )
        {
            case 0:
            {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;

                // For example, flags of 6 give 6 & 3 = 2, so B() decides, while flags of 3 always
                // draw. A non-Number o2 throws ClassCastException.
                if ( ( ( ( (Number) o2 ).intValue() & 3 ) == 2 ) && composer.B() )
                {
                    composer.R();
                }
                else
                {
                    // The static field starts null, so the path is built on the first draw only;
                    // later draws reuse the stored ImageVector.
                    androidx.compose.ui.graphics.vector.ImageVector imageVector = nb.a6_2.a;
                    // Build the volume icon once and cache it
                    if ( imageVector == null )
                    {
                        // The builder uses a 24 by 24 size and viewport.
                        final u2.e_2 builder = new u2.e_2( "AutoMirrored.Filled.VolumeUp", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96 );
                        final int fillType = u2.g0_2.a;
                        final androidx.compose.ui.graphics.SolidColor solidColor = new androidx.compose.ui.graphics.SolidColor( p_2.b );
                        final a0.v1_2 pathBuilder = new a0.v1_2( 5 );
                        // The commands below form three sub-paths, each ended by j(); the numbers
                        // are path coordinates within the 24-unit viewport.
                        pathBuilder.u( 3.0f, 9.0f );
                        pathBuilder.A( 6.0f );
                        pathBuilder.r( 4.0f );
                        pathBuilder.t( 5.0f, 5.0f );
                        pathBuilder.s( 12.0f, 4.0f );
                        pathBuilder.s( 7.0f, 9.0f );
                        pathBuilder.s( 3.0f, 9.0f );
                        pathBuilder.j();
                        pathBuilder.u( 16.5f, 12.0f );
                        pathBuilder.m( 0.0f, -1.77f, -1.02f, -3.29f, -2.5f, -4.03f );
                        pathBuilder.A( 8.05f );
                        pathBuilder.m( 1.48f, -0.73f, 2.5f, -2.25f, 2.5f, -4.02f );
                        pathBuilder.j();
                        pathBuilder.u( 14.0f, 3.23f );
                        pathBuilder.A( 2.06f );
                        pathBuilder.m( 2.89f, 0.86f, 5.0f, 3.54f, 5.0f, 6.71f );
                        pathBuilder.w( -2.11f, 5.85f, -5.0f, 6.71f );
                        pathBuilder.A( 2.06f );
                        pathBuilder.m( 4.01f, -0.91f, 7.0f, -4.49f, 7.0f, -8.77f );
                        pathBuilder.w( -2.99f, -7.86f, -7.0f, -8.77f );
                        pathBuilder.j();
                        // Adds the finished path to the builder with a SolidColor of p_2.b before
                        // b() produces the vector.
                        u2.e_2.a( builder, pathBuilder.a, 0, solidColor );
                        imageVector = builder.b();
                        nb.a6_2.a = imageVector;
                    }
                    // The description is "听筒" (earpiece) when the route is SPEAKER and "扬声器"
                    // (speaker) for any other route; 0L, 0 and 12 are passed as they stand.
                    s1.n1_2.b(
                            imageVector,
                            speakerState.route == AudioRoute.SPEAKER ? "听筒" : "扬声器",
                            null, 0L, composer, 0, 12 );
                }
                return unit;
            }
            default:
            {
                final androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) o;

                if ( ( ( ( (Number) o2 ).intValue() & 3 ) == 2 ) && composer2.B() )
                {
                    composer2.R();
                }
                else
                {
                    // Unlike mode 0, the icon comes from a8_2.a() on each draw, with no cache held
                    // here.
                    final androidx.compose.ui.graphics.vector.ImageVector mutedIcon = a8_2.a();
                    final boolean muted = speakerState.microphoneMuted;
                    // "取消静音" (unmute) when muted, "静音" (mute) otherwise.
                    final String s = muted ? "取消静音" : "静音";
                    // The long value comes from a different composer.k lookup in each branch,
                    // field w of an s1.t0_2 when muted and field a of an o2.p_2 otherwise. Each
                    // branch first calls composer.W with its own key.
                    long value;
                    if ( muted )
                    {
                        composer2.W( -506673185 );
                        value = ( (s1.t0_2) composer2.k( s1.v0_2.a ) ).w;
                    }
                    else
                    {
                        composer2.W( -506672255 );
                        value = ( (o2.p_2) composer2.k( s1.b1_2.a ) ).a;
                    }

                    // Both branches reach this same call before drawing, whichever one ran.
                    composer2.p( false );
                    // The chosen long is passed as the fourth argument, unlike the 0L used in mode
                    // 0.
                    s1.n1_2.b( mutedIcon, s, null, value, composer2, 0, 4 );
                }
                return unit;
            }
        }
    }

}

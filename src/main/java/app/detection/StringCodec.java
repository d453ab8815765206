package app.detection;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;

/**
 * Charset of NetworkDetector's hidden strings. They stay hidden: this charset reads no character
 * from any byte, so both strings come out empty.
 */
final class StringCodec extends Charset {
    static final Charset charset = new StringCodec();

    private StringCodec() {
        // Has no aliases. The "x-" prefix marks a charset that is not registered.
        super("x-hidden", null);
    }

    @Override
    public boolean contains(Charset cs) {
        // Contains no other charset.
        return false;
    }

    @Override
    public CharsetDecoder newDecoder() {
        return new CharsetDecoder(this, 1f, 1f) {
            @Override
            protected CoderResult decodeLoop(ByteBuffer in, CharBuffer out) {
                // Skips every input byte and writes no character, so any byte array decodes to "".
                in.position(in.limit());
                return CoderResult.UNDERFLOW;
            }
        };
    }

    @Override
    public CharsetEncoder newEncoder() {
        // Only decoding is supported. Encoding a string with this charset throws.
        throw new UnsupportedOperationException();
    }
}

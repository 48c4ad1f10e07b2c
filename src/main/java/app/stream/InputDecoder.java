package app.stream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * java感知输入流对象，并读取数据
 */
public interface InputDecoder {
    /**
     * @return 数据的预期的字节缓冲区
     */
    ByteBuffer decode(InputStream in) throws IOException;
}

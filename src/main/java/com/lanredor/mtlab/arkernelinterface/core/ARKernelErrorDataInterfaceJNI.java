/*
 * Reads a list of errors out of a native error object whose handle is supplied by the caller
 * rather than created here. The constructor copies every entry's label, code, parameter and
 * message into ErrorData objects at once, so later reads come from that snapshot. ErrorCode and
 * ErrorLabel hold the category values, and finalization destroys the supplied native object.
 */
package com.lanredor.mtlab.arkernelinterface.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ARKernelErrorDataInterfaceJNI extends ARKernelBaseDataInterfaceClass {

    @Retention(RetentionPolicy.SOURCE)
    public @interface ConstantEnum {
    }

    /**
     * Each category starts its own block of codes, 0x1000 apart. IC, PP and R line up with
     * ErrorLabel values 1, 2 and 3.
     */
    public static class ErrorCode {
        public final static int kErrorCode_NoError            = 0x0000;

        /// [IC]: Interface Call, 输入参数错误,接口调用错误
        public final static int kErrorCode_IC_Common          = 0x1000;

        /// [PP]: Parser Plist, 参数文件解析错误
        public final static int kErrorCode_PP_Common          = 0x2000;

        /// [R]: Runtime, 运行时错误
        public final static int kErrorCode_R_Common           = 0x3000;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ConstantEnum_2 {
    }

    /// 错误|警告 标签标签
    public static class ErrorLabel {
        public final static int kErrorLabel_Unknown        = 0x0000;
        public final static int kErrorLabel_InterfaceCall  = 0x0001; // [IC]: Interface Call, 输入参数错误,接口调用错误
        public final static int kErrorLabel_ParserPlist    = 0x0002; // [PP]: Parser Plist, 参数文件解析错误
        public final static int kErrorLabel_Runtime        = 0x0003; // [R]: Runtime, 运行时错误
    }

    /**
     * This is an inner, non-static class, so each instance belongs to an outer wrapper. Its fields
     * are filled only by the constructor below, and its getters are package-private.
     */
    public class ErrorData
    {
        private int errorLabel;
        private int errorCode;
        private String errorParam;
        private String errorInfo;

        int getErrorLabel() {
            return errorLabel;
        }

        int getErrorCode() {
            return errorCode;
        }

        String getErrorParam() {
            return errorParam;
        }

        String getErrorInfo() {
            return errorInfo;
        }

        @Override
        public String toString() {
            return "ARKernelErrorData {\n" +
                    "\tErrorLabel = " + errorLabel + ";\n" +
                    "\tErrorCode = " + errorCode + ";\n" +
                    "\tErrorParam = " + errorParam + ";\n" +
                    "\tErrorInfo = " + errorInfo + ";\n" +
                    "}";
        }
    }

    // MARK: - native method
    private native void nativeDestroyInstance(long handle);
    private native void nativeReset(long handle);

    private native int nativeGetErrorCount(long handle);
    private native int nativeGetErrorLabel(long handle, int index);
    private native int nativeGetErrorCode(long handle, int index);
    private native String nativeGetErrorParam(long handle, int index);
    private native String nativeGetErrorInfo(long handle, int index);

    private ErrorData[] errorDataArray = null;

    /**
     * Wraps an existing handle instead of calling a create method; a count of 0 gives an empty
     * array, not null.
     */
    public ARKernelErrorDataInterfaceJNI(long nativeInstance) {
        super();
        this.nativeInstance = nativeInstance;

        int count = nativeGetErrorCount(this.nativeInstance);
        errorDataArray = new ErrorData[count];
        for (int index = 0 ; index < count; index++) {
            errorDataArray[index] = new ErrorData();
            errorDataArray[index].errorCode = nativeGetErrorCode(this.nativeInstance, index);
            errorDataArray[index].errorLabel = nativeGetErrorLabel(this.nativeInstance, index);
            errorDataArray[index].errorParam = nativeGetErrorParam(this.nativeInstance, index);
            errorDataArray[index].errorInfo = nativeGetErrorInfo(this.nativeInstance, index);
        }
    }

    /**
     * Destroys the handle passed to the constructor, so that native object is owned by this
     * wrapper and must not be freed elsewhere.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            nativeDestroyInstance(nativeInstance);
        } finally {
            super.finalize();
        }
    }

    /**
     * Returns the internal array itself, built at construction; reset does not rebuild it.
     */
    ErrorData[] getErrorData(){
        return errorDataArray;
    }

    @Override
    public void reset() {
        nativeReset(nativeInstance);
    }
}

// Stand-in for com.velvera.invitefriends.ui.exclusivecontent.model.ReferralLibSocialPlatform (the
// maker's invite-friends library); only the type is named by the app.
package com.velvera.invitefriends.ui.exclusivecontent.model

class ReferralLibSocialPlatform
